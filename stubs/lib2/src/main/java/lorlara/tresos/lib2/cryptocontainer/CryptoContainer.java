/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.cryptocontainer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.CryptoOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * The files below some folders of a plug-in, read through {@link CryptoFile}. A file is plain, or
 * encrypted ("name.enc"); a signature is kept beside it in "file.sig". Encrypted and signed content needs
 * a key from the key provider contributed to lorlara.tresos.lib2.plugin.keyProvider. When encryption or
 * signatures are enforced, files without them are refused.
 */
public class CryptoContainer {

    static final String ENCRYPTED_SUFFIX = ".enc";
    static final String SIGNATURE_SUFFIX = ".sig";
    private static final String KEY_PROVIDER_POINT = "lorlara.tresos.lib2.plugin.keyProvider";

    private final File m_baseDir;
    private final String[] m_paths;
    private final boolean m_needSignature;
    private final boolean m_needEncryption;
    private IKeyProvider m_keyProvider;
    private boolean m_keyProviderLooked;

    /** @param paths folders relative to baseDir that hold the files */
    public CryptoContainer(File baseDir, String[] paths, boolean needSignature, boolean needEncryption)
            throws InvalidOperationException {
        if (baseDir == null || !baseDir.isDirectory()) {
            throw new InvalidOperationException(
                    CryptoOperationStatus.CANNOT_READ_FILE(String.valueOf(baseDir), "the folder does not exist"));
        }
        m_baseDir = baseDir;
        m_paths = paths == null || paths.length == 0 ? new String[] { "" } : paths.clone();
        m_needSignature = needSignature;
        m_needEncryption = needEncryption;
    }

    /**
     * The files below the container folders (or below subPath in each of them) whose plain name ("x" for
     * "x.enc") the filter accepts, sorted by path. Signature files are not listed.
     */
    public Collection<CryptoFile> getFileList(String subPath, FilenameFilter filter) {
        List<CryptoFile> files = new ArrayList<>();
        for (String path : m_paths) {
            File root = new File(m_baseDir, path);
            collect(subPath == null ? root : new File(root, subPath), root, filter, files);
        }
        files.sort(Comparator.comparing(CryptoFile::toString));
        return files;
    }

    /** Forgets the key provider. */
    public void close() {
        m_keyProvider = null;
        m_keyProviderLooked = false;
    }

    private void collect(File dir, File root, FilenameFilter filter, List<CryptoFile> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (child.isDirectory()) {
                collect(child, root, filter, files);
            } else if (!name.endsWith(SIGNATURE_SUFFIX)) {
                String plainName = name.endsWith(ENCRYPTED_SUFFIX)
                        ? name.substring(0, name.length() - ENCRYPTED_SUFFIX.length()) : name;
                if (filter == null || filter.accept(dir, plainName)) {
                    String relative = root.toPath().relativize(new File(dir, plainName).toPath()).toString();
                    files.add(new CryptoFile(this, child, relative));
                }
            }
        }
    }

    boolean isSignatureNeeded() {
        return m_needSignature;
    }

    boolean isEncryptionNeeded() {
        return m_needEncryption;
    }

    /** The contributed key provider, or null when there is none. */
    synchronized IKeyProvider getKeyProvider() {
        if (!m_keyProviderLooked) {
            m_keyProviderLooked = true;
            IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(KEY_PROVIDER_POINT);
            for (IConfigurationElement element : elements) {
                try {
                    Object provider = element.createExecutableExtension("class");
                    if (provider instanceof IKeyProvider) {
                        m_keyProvider = (IKeyProvider) provider;
                        break;
                    }
                } catch (CoreException e) {
                    ErrorLog.INSTANCE.log(e);
                }
            }
        }
        return m_keyProvider;
    }
}
