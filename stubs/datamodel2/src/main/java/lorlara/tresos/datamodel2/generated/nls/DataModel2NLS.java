/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/** Message accessors of the data model engine; texts in generated/resources/DataModel2NLS.properties. */
public class DataModel2NLS extends NLS {
    static {
        ResourceHandler.registerResourceBundle("DataModel2NLS", "lorlara.tresos.datamodel2.generated.resources.DataModel2NLS",
                DataModel2NLS.class.getClassLoader());
    }

    public static final String ACTION_COPY_TO_CLIPBOARD() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "ACTION_COPY_TO_CLIPBOARD", new Object[] {  });
    }

    public static final String LABEL_COMMENTS_BUTTON_APPLY() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "LABEL_COMMENTS_BUTTON_APPLY", new Object[] {  });
    }

    public static final String LABEL_COMMENTS_BUTTON_REMOVE_ALL() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "LABEL_COMMENTS_BUTTON_REMOVE_ALL", new Object[] {  });
    }

    public static final String LABEL_COMMENTS_BUTTON_RESET() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "LABEL_COMMENTS_BUTTON_RESET", new Object[] {  });
    }

    public static final String MSG_INITIALIZING_EDITOR() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "MSG_INITIALIZING_EDITOR", new Object[] {  });
    }

    public static final String TITLE_MESSAGE_DETAILS() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "TITLE_MESSAGE_DETAILS", new Object[] {  });
    }

    public static final String TXT_CODE() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "TXT_CODE", new Object[] {  });
    }

    public static final String TXT_MESSAGES() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "TXT_MESSAGES", new Object[] {  });
    }

    public static final String TXT_PROPERTIES() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "TXT_PROPERTIES", new Object[] {  });
    }

    public static final String TXT_PROPERTIES_FOR(String name) {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "TXT_PROPERTIES_FOR", new Object[] { name });
    }

    public static final String TXT_SHOW_DIALOG_FOR_RENAME_CONTAINER() {
        return getLocalizedMessage("DataModel2NLS", DataModel2NLS.class.getClassLoader(), "TXT_SHOW_DIALOG_FOR_RENAME_CONTAINER", new Object[] {  });
    }
}
