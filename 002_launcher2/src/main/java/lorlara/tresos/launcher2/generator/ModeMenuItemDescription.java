package lorlara.tresos.launcher2.generator;

import lorlara.tresos.lib2.platform.ExtensionManager;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base class to provide information to the menu enhancer of code generation,
 * e.g. the generator dialog, to add a code generation menu for a given mode
 * of the given code generator.
 */
class ModeMenuItemDescription {

    /**
     * generator modeMenuItem attribute: The code generator mode.
     */
    public static final String ATTR_MODE    = "mode";
    /**
     * generator modeMenuItem attribute: The menu label.
     */
    public static final String ATTR_LABEL    = "label";
    /**
     * generator modeMenuItem attribute: The path of the menu icon within the
     * contributing plug-in.
     */
    public static final String ATTR_ICON    = "icon";

    private String m_mode;
    private String m_label;
    private ImageDescriptor m_icon;

    /**
     * Constructor for one code generator mode menu item.
     * @param mode the code generator mode.
     * @param label the menu label; the mode is used if <code>null</code>.
     * @param icon the menu icon, may be <code>null</code>.
     */
    private ModeMenuItemDescription(String mode, String label, ImageDescriptor icon) {
        // create already rejects a null or empty mode; this guards the constructor itself.
        if (mode == null) {
            throw new IllegalArgumentException("Mode id is null!");
        }
        m_mode = mode;
        // A null label falls back to the mode, so getLabel never returns null.
        m_label = (label == null) ? mode : label;
        m_icon = icon;
    }

    /**
     * Creates an Instance of ModeMenuItemDescription from the given
     * IConfigurationElement.
     *
     * @param modeMenuItemElement the modeMenuItem IConfigurationElement
     *
     * @return created ModeMenuItemDescription instance
     */
    public static ModeMenuItemDescription create(IConfigurationElement modeMenuItemElement) {
        // A default of null lets a missing attribute be detected below.
        String mode = ExtensionManager.getAttributeWithDef(modeMenuItemElement, ATTR_MODE, null);
        // An empty mode counts as missing; the message names the contributing plug-in to locate
        // the bad extension.
        if (mode == null || "".equals(mode)) {
            throw new IllegalArgumentException("Missing attribute " + ATTR_MODE
                    + " in generator modeMenuItem extension "
                    + modeMenuItemElement.getDeclaringExtension().getContributor().getName());
        }

        // A missing label defaults to the mode; an explicitly empty label is also replaced by the
        // mode.
        String label = ExtensionManager.getAttributeWithDef(modeMenuItemElement, ATTR_LABEL, mode);
        if (label.equals("")) {
            label = mode;
        }
        ImageDescriptor icon = null;
        String iconAttr = modeMenuItemElement.getAttribute(ATTR_ICON);
        // The icon stays null when the attribute is absent or empty.
        if (iconAttr != null && !"".equals(iconAttr)) {
            // The icon path is resolved inside the contributing plug-in; the descriptor can still
            // be null if the image cannot be found there.
            icon = AbstractUIPlugin.imageDescriptorFromPlugin(
                modeMenuItemElement.getContributor().getName(), iconAttr);
        }
        return new ModeMenuItemDescription(mode, label, icon);
    }

    /**
     * Gets the code generator mode to map.
     *
     * @return the code generator mode
     */
    public String getMode() {
        return m_mode;
    }

    /**
     * Gets the menu Label to use.
     *
     * @return the menu Label
     */
    public String getLabel() {
        return m_label;
    }

    /**
     * Gets the icon to use for the menu item.
     *
     * @return the icon for the code generator button
     */
    public ImageDescriptor getIcon() {
        return m_icon;
    }

}
