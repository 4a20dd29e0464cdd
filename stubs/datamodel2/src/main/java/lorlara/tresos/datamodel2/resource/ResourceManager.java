/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.resource;

import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** The open resources, one per URI. */
public class ResourceManager {
    public static final ResourceManager INSTANCE = new ResourceManager();

    private final Map<URI, AbstractResource> m_resources = new LinkedHashMap<>();

    /** The resource of the URI; a new, empty one (of the file's type) if it is not open yet. */
    public synchronized AbstractResource getResource(URI uri, OperationStatus status) {
        AbstractResource resource = m_resources.get(uri);
        if (resource == null) {
            ContentType type = uri.autoDetectContentType(null, status);
            resource = XDMParserFactory.createResource(uri, type != null ? type : XDMParserFactory.CONTENT_TYPE_XDM);
            m_resources.put(uri, resource);
        }
        return resource;
    }

    /** Closes the resource of the URI; an error when it is not open. */
    public void removeResource(URI uri) throws InvalidOperationException {
        OperationStatus status = OperationStatus.getOkStatus();
        removeResource(uri, status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }
    }

    /** Closes the resource of the URI (a null URI or one that is not open is left alone). */
    public synchronized void removeResource(URI uri, OperationStatus status) {
        if (uri != null) {
            m_resources.remove(uri);
        }
    }
}
