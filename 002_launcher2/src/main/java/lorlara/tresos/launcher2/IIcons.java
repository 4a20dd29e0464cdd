/*
 * Lists image file names, all GIFs, for build and verify actions, licensing, navigation and
 * checkbox-like icons, held as compile-time interface constants. Most come in pairs where the
 * disabled image is the enabled name with _disabled put before the extension, for example
 * build_project.gif and build_project_disabled.gif, so code that picks an image by enabled state
 * needs both entries of a pair.
 */
package lorlara.tresos.launcher2;

public interface IIcons {
	String ICON_BUILD_PROJECT = "build_project.gif";
	String ICON_BUILD_PROJECT_DISABLED = "build_project_disabled.gif";
	String ICON_VERIFY_PROJECT = "verify_project.gif";
	String ICON_VERIFY_PROJECT_DISABLED = "verify_project_disabled.gif";
	String ICON_BUILDSPECIAL_PROJECT = "buildspecial_project.gif";
	
	String ICON_BUILD_ALL = "build.gif";
	
	String ICON_LICENSES = "licenses.gif";
	
	// licensing icons
	String ICON_UNDONGLED_TYPE = "undongled.gif";
	String ICON_WIBU_TYPE = "wibu_local.gif";
	String ICON_NETWORK_TYPE = "license_network.gif";
	String ICON_DONGLED_LICENSE = "license_dongled.gif";
	String ICON_UNDONGLED_LICENSE = "license_undongled.gif";
	// end of licensing icons
	
	// navigation icons
	String ICON_PROJECT_CLOSED = "closedProject.gif";
	/**
	 * The loaded and unloaded open project names differ only in the suffix Loaded versus UnLoaded,
	 * with a capital L in the second.
	 */
	String ICON_PROJECT_LOADED = "openProjectLoaded.gif";
	String ICON_PROJECT_UNLOADED = "openProjectUnLoaded.gif";
	String ICON_PROJECT_NON_TRESOS_TYPE = "purple.gif";
	String ICON_PROJECT_FILE = "file.gif";
	String ICON_EMPTY_FILE = "empty.gif";
	String ICON_PROJECT_UNKNOWN = "question.gif";
	String ICON_CONFIGURATION_DATA = "cpu.gif";
	/**
	 * Pairs with ICON_CONFIGURATION_DATA through an _unloaded suffix rather than _disabled.
	 */
	String ICON_CONFIGURATION_DATA_UNLOADED = "cpu_unloaded.gif";
	String ICON_CATEGORY_COMPONENT = "categoryComponent.gif";
	String ICON_CATEGORY_COMPONENT_DISABLED = "categoryComponent_disabled.gif";
	String ICON_CATEGORY_CATEGORY = "category.gif";
	String ICON_CATEGORY_CATEGORY_DISABLED = "category_disabled.gif";
	String ICON_CATEGORY_LAYER = "layer.gif";
	String ICON_CATEGORY_LAYER_DISABLED = "layer_disabled.gif";
	String ICON_CATEGORY_TYPE = "type.gif";
	String ICON_CATEGORY_TYPE_DISABLED = "type_disabled.gif";
	String ICON_CATEGORY_MODULE = "module.gif";
	String ICON_CATEGORY_MODULE_DISABLED = "module_disabled.gif";
	String ICON_CONFIGURATION = "config.gif";
	String ICON_CONFIGURATION_DISABLED = "config_disabled.gif";
	String ICON_EDITOR = "editor.gif";
	String ICON_EDITOR_DISABLED = "editor_disabled.gif";	
	String ICON_WIZARD_EDITOR = "owl_eyes.gif";
	String ICON_SAVE_TRESOS = "save_tresos.gif";
	String ICON_SAVE_TRESOS_DISABLED = "save_tresos_disabled.gif";
	String ICON_CONFIG_ADD = "config_add.gif";
	String ICON_CONFIG_DELETE = "config_delete.gif";
	// end of navigation icons
	
	String ICON_ENABLE_CHECKED = "enable_checked.gif";	
	String ICON_ENABLE_CHECKED_DISABLED = "enable_checked_disabled.gif";
	String ICON_ENABLE_UNCHECKED = "enable_unchecked.gif";	
	String ICON_ENABLE_UNCHECKED_DISABLED = "enable_unchecked_disabled.gif";
	String ICON_GENERATE_CHECKED = "generate_checked.gif";	
	String ICON_GENERATE_CHECKED_DISABLED = "generate_checked_disabled.gif";
	String ICON_GENERATE_UNCHECKED = "generate_unchecked.gif";	
	String ICON_GENERATE_UNCHECKED_DISABLED = "generate_unchecked_disabled.gif";
	String ICON_UPGRADE = "upgrade.gif";
}
