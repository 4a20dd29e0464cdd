/*
 * Sets up the five categories that the navigator uses to group module configuration data: id,
 * type, layer, category and component. Each category gets a fixed string id, a localized display
 * name, an enabled and a disabled icon, and a path of other category ids. Four of the categories
 * are also wrapped in tree filters, and `registerCategoryTreeFilters` must be called to add those
 * filters to the shared `CategoryRegistry`. The `is*Category` checks let other code tell which of
 * these constant instances a given category is.
 */
package lorlara.tresos.launcher2.navigator.categories;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.categorytree.DefaultCategoryTreeFilter;
import lorlara.tresos.lib2.categorytree.categories.CategoryRegistry;
import lorlara.tresos.lib2.categorytree.categories.DefaultCategoryClass;
import lorlara.tresos.lib2.categorytree.categories.ICategoryClass;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.platform.Images;

import org.eclipse.swt.graphics.Image;

/**
 * Container class for module configuration data navigation
 * categories.
 */
public class ConfigNodeCategories {

	/**
	 * The `CATID_*` strings are the keys that the path arrays below refer to. The `CATNAME_*`
	 * labels come from `Launcher2NLS` once, when the class is initialized.
	 */
	private static final String CATID_ID = "id";
	private static final String CATNAME_ID = Launcher2NLS.TXT_NAME();
	private static final String CATID_TYPE = "type";
	private static final String CATNAME_TYPE = Launcher2NLS.TXT_TYPE();
	private static final String CATID_LAYER = "layer";
	private static final String CATNAME_LAYER = Launcher2NLS.TXT_LAYER();
	private static final String CATID_CATEGORY = "category";
	private static final String CATNAME_CATEGORY = Launcher2NLS.TXT_CATEGORY();
	private static final String CATID_COMPONENT = "component";
	private static final String CATNAME_COMPONENT = Launcher2NLS.TXT_COMPONENT();

	/**
	 * Each path lists the ids of the coarser categories, starting at component and going down.
	 * Each path is the next one extended by one id, so id's four entries end with type, and
	 * component's path is empty.
	 */
	private static final String[] ID_PATH = { CATID_COMPONENT, CATID_CATEGORY, CATID_LAYER,
			CATID_TYPE };
	private static final String[] TYPE_PATH = { CATID_COMPONENT, CATID_CATEGORY,
			CATID_LAYER };
	private static final String[] LAYER_PATH = { CATID_COMPONENT, CATID_CATEGORY };
	private static final String[] CATEGORY_PATH = { CATID_COMPONENT };
	private static final String[] COMPONENT_PATH = {};

	/**
	 * Every category has a pair of icons, one normal and one disabled, all loaded from the same
	 * plugin. They are declared above the category classes because static initializers run in
	 * textual order, and the constructors below need these images.
	 */
	public static final Image ICON_CATEGORY_ID_DISABLED = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "module_disabled.gif");
	public static final Image ICON_CATEGORY_ID = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "module.gif");
	public static final Image ICON_CATEGORY_TYPE_DISABLED = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "type_disabled.gif");
	public static final Image ICON_CATEGORY_TYPE = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "type.gif");
	public static final Image ICON_CATEGORY_LAYER_DISABLED = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "layer_disabled.gif");
	public static final Image ICON_CATEGORY_LAYER = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "layer.gif");
	public static final Image ICON_CATEGORY_CATEGORY_DISABLED = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "category_disabled.gif");
	public static final Image ICON_CATEGORY_CATEGORY = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "category.gif");
	public static final Image ICON_CATEGORY_COMPONENT_DISABLED = 
			Images.getPluginIcon(	"lorlara.tresos.launcher2.plugin", "categoryComponent_disabled.gif");
	public static final Image ICON_CATEGORY_COMPONENT = Images.getPluginIcon(
			"lorlara.tresos.launcher2.plugin", "categoryComponent.gif");

	/**
	 * Each category class bundles the id, display name, path and icon pair for one module
	 * attribute.
	 */
	public static final DefaultCategoryClass CATEGORY_ID =
			new DefaultCategoryClass(CATID_ID, CATNAME_ID, ID_PATH,
			ICON_CATEGORY_ID, ICON_CATEGORY_ID_DISABLED);
	public static final DefaultCategoryClass CATEGORY_TYPE =
			new DefaultCategoryClass(CATID_TYPE, CATNAME_TYPE, TYPE_PATH,
			ICON_CATEGORY_TYPE, ICON_CATEGORY_TYPE_DISABLED);
	public static final DefaultCategoryClass CATEGORY_LAYER =
			new DefaultCategoryClass(CATID_LAYER, CATNAME_LAYER, LAYER_PATH,
			ICON_CATEGORY_LAYER, ICON_CATEGORY_LAYER_DISABLED);
	public static final DefaultCategoryClass CATEGORY_CATEGORY =
			new DefaultCategoryClass(CATID_CATEGORY, CATNAME_CATEGORY, CATEGORY_PATH,
			ICON_CATEGORY_CATEGORY, ICON_CATEGORY_CATEGORY_DISABLED);
	public static final DefaultCategoryClass CATEGORY_COMPONENT =
			new DefaultCategoryClass(CATID_COMPONENT, CATNAME_COMPONENT, COMPONENT_PATH,
			ICON_CATEGORY_COMPONENT, ICON_CATEGORY_COMPONENT_DISABLED);

	/**
	 * The first flag of this filter is read from the "filterCategory" preference, with false as
	 * the fallback. Because the field is a static final, the preference is read only once, at
	 * class initialization, and later changes to it do not affect this object.
	 */
	public static final DefaultCategoryTreeFilter FILTER_CATEGORY =
			new DefaultCategoryTreeFilter(CATEGORY_CATEGORY, Launcher2NLS.TXT_FILTER_CATEGORY(),
				Launcher2NLS.TXT_FILTER_CATEGORY_DESC(),
				DefaultPreferencesProperties.INSTANCE.get("filterCategory", false),
				true, ICON_CATEGORY_CATEGORY
			);
	/**
	 * Unlike the other filters, the flags of the component filter are fixed literals (true, false)
	 * rather than preference lookups.
	 */
	public static final DefaultCategoryTreeFilter FILTER_COMPONENT =
			new DefaultCategoryTreeFilter(CATEGORY_COMPONENT, Launcher2NLS.TXT_FILTER_COMPONENT(),
				Launcher2NLS.TXT_FILTER_COMPONENT_DESC(),
				true, false, ICON_CATEGORY_COMPONENT);
	/**
	 * The layer and type filters read "filterLayer" and "filterType" and fall back to true,
	 * whereas the category filter falls back to false.
	 */
	public static final DefaultCategoryTreeFilter FILTER_LAYER =
			new DefaultCategoryTreeFilter(CATEGORY_LAYER, Launcher2NLS.TXT_FILTER_LAYER(),
				Launcher2NLS.TXT_FILTER_LAYER_DESC(),
				DefaultPreferencesProperties.INSTANCE.get("filterLayer", true),
				true, ICON_CATEGORY_LAYER
			);
	public static final DefaultCategoryTreeFilter FILTER_TYPE =
			new DefaultCategoryTreeFilter(CATEGORY_TYPE, Launcher2NLS.TXT_FILTER_TYPE(),
				Launcher2NLS.TXT_FILTER_TYPE_DESC(),
				DefaultPreferencesProperties.INSTANCE.get("filterType", true),
				true, ICON_CATEGORY_TYPE
			);

	/**
	 * Lists the categories from finest (id) to coarsest (component).
	 * `ConfigurationNodeCategoryProvider` hands out this same array for every module configuration
	 * element.
	 */
	public static final ICategoryClass[] NAVIGATOR_CATEGORIES = {
			CATEGORY_ID, CATEGORY_TYPE, CATEGORY_LAYER, CATEGORY_CATEGORY, CATEGORY_COMPONENT
	};

	/**
	 * Adds the filters to the registry in the order type, layer, category, component. No filter is
	 * built for the id category.
	 */
	public static void registerCategoryTreeFilters() {
		CategoryRegistry.INSTANCE.addCategoryTreeFilter(FILTER_TYPE);
		CategoryRegistry.INSTANCE.addCategoryTreeFilter(FILTER_LAYER);
		CategoryRegistry.INSTANCE.addCategoryTreeFilter(FILTER_CATEGORY);
		CategoryRegistry.INSTANCE.addCategoryTreeFilter(FILTER_COMPONENT);
	}

	/**
	 * @param category
	 * @return <code>true</code> if the given category is the module id category.
	 */
	public static boolean isIdCategory(ICategoryClass category) {
		// Uses reference comparison, so only the `CATEGORY_ID` constant itself matches; another
		// category object with the id "id" does not.
		return category == CATEGORY_ID;
	}

	/**
	 * @param category
	 * @return <code>true</code> if the given category is the module type category.
	 */
	public static boolean isTypeCategory(ICategoryClass category) {
		return category == CATEGORY_TYPE;
	}

	/**
	 * @param category
	 * @return <code>true</code> if the given category is the module layer category.
	 */
	public static boolean isLayerCategory(ICategoryClass category) {
		return category == CATEGORY_LAYER;
	}

	/**
	 * @param category
	 * @return <code>true</code> if the given category is the module category category.
	 */
	public static boolean isCategoryCategory(ICategoryClass category) {
		return category == CATEGORY_CATEGORY;
	}

	/**
	 * @param category
	 * @return <code>true</code> if the given category is the module component category.
	 */
	public static boolean isComponentCategory(ICategoryClass category) {
		return category == CATEGORY_COMPONENT;
	}
}
