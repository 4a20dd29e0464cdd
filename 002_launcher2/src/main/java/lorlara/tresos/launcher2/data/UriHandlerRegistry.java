package lorlara.tresos.launcher2.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry for UriHandlers.
 */
public class UriHandlerRegistry {
    /**
     * Handlers are queried in insertion order. The first one whose canHandle accepts the URI wins.
     */
    private List<UriHandler> handlerList = new ArrayList<UriHandler>();

    /**
     * The singleton instance.
     */
    public static final UriHandlerRegistry INSTANCE = new UriHandlerRegistry();

    private UriHandlerRegistry() {
        init();
    }

    /**
     * NodeUriHandler is the only handler added to the registry.
     */
    private void init() {
        handlerList.add(new NodeUriHandler());
    }

    /**
     * Returns an UriHandler that is able to handle the passed URI. If no handler is capable of handling it,
     * null is returned.
     * @param uri an URI, for which an UriHandler is required.
     * @return an UriHandler capable of handling the URI.
     */
    public UriHandler getHandler(String uri) {
        // A null URI is passed on as is. NodeUriHandler returns false for it, so the result is
        // null.
        for (UriHandler handler : handlerList) {
            if (handler.canHandle(uri)) {
                return handler;
            }
        }
        return null;
    }

}
