/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.resource;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The contents of one file as a node tree of its own: a data model whose root holds the top
 * nodes of the file.
 */
public abstract class AbstractResource extends DataModel {
    private final URI m_uri;
    private ContentType m_contentType;

    protected AbstractResource(URI uri, ContentType contentType) {
        m_uri = uri;
        m_contentType = contentType;
    }

    public URI getURI() {
        return m_uri;
    }

    public ContentType getContentType() {
        return m_contentType;
    }

    public void setContentType(ContentType contentType, OperationStatus status) {
        m_contentType = contentType;
    }

    /** Reads the file(s) of the URI into the root (replacing what it held). */
    public abstract void load(OperationStatus status);

    /** Writes the root's nodes to the file of the URI. */
    public abstract void save(OperationStatus status);
}
