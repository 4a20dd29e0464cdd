/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.resource;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;

import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** The location of a resource: one file, or several files that are loaded as one resource. */
public class URI {
    private final List<File> m_files;

    private URI(List<File> files) {
        m_files = files;
    }

    public static URI createFileURI(File file, OperationStatus status) {
        return createFileURI(file, false, status);
    }

    /** The URI of a file; with mustExist a missing file is an error (and null is returned). */
    public static URI createFileURI(File file, boolean mustExist, OperationStatus status) {
        if (file == null || (mustExist && !file.isFile())) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(file == null ? "" : file.getPath()));
            return null;
        }
        return new URI(Collections.singletonList(file.getAbsoluteFile()));
    }

    /**
     * The URI of a URL: a file URL, or a bundle URL (as FileLocator.find gives), which is turned
     * into a file URL first.
     */
    public static URI createURI(URL url) throws InvalidOperationException {
        if (url == null) {
            throw new InvalidOperationException(GeneratorOperationStatus.CANNOT_OPEN_FILE(""));
        }
        try {
            URL fileUrl = "file".equals(url.getProtocol()) ? url : FileLocator.toFileURL(url);
            File file;
            try {
                file = new File(fileUrl.toURI());
            } catch (URISyntaxException | IllegalArgumentException e) {
                file = new File(fileUrl.getPath());
            }
            return new URI(Collections.singletonList(file.getAbsoluteFile()));
        } catch (IOException | RuntimeException e) {
            throw new InvalidOperationException(GeneratorOperationStatus.CANNOT_OPEN_FILE(url.toString()), e);
        }
    }

    public File getFile() {
        return m_files.get(0);
    }

    public File[] getFiles() {
        return m_files.toArray(new File[0]);
    }

    /** The resource of this URI from the ResourceManager (made on first use). */
    public AbstractResource getResource(OperationStatus status) {
        return ResourceManager.INSTANCE.getResource(this, status);
    }

    /** The given type, else the type given by the file extension. */
    public ContentType autoDetectContentType(ContentType type, OperationStatus status) {
        if (type != null) {
            return type;
        }
        String name = getFile().getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String ext = name.substring(dot + 1);
        return XDMParserFactory.CONTENT_TYPE_XDM.equalsType(ext) ? XDMParserFactory.CONTENT_TYPE_XDM : new ContentType(ext);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof URI && ((URI) o).m_files.equals(m_files);
    }

    @Override
    public int hashCode() {
        return m_files.hashCode();
    }

    @Override
    public String toString() {
        return m_files.size() == 1 ? getFile().toURI().toString() : m_files.toString();
    }
}
