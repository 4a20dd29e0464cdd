/*
 * Answers category questions for navigator elements that wrap a module configuration. The category
 * list comes from `ConfigNodeCategories`, and each category's value is read from the wrapped
 * `ModuleHandle`. Any other element gets null.
 */
package lorlara.tresos.launcher2.navigator.categories;

import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.navigator.CategorizableModuleConfigElement;
import lorlara.tresos.lib2.categorytree.ICategorizableObject;
import lorlara.tresos.lib2.categorytree.categories.ICategoryClass;
import lorlara.tresos.lib2.categorytree.categories.ICategoryProvider;

/**
 * Category provider for {@link CategorizableModuleConfigElement} objects.
 */
public class ConfigurationNodeCategoryProvider implements ICategoryProvider {

  /**
   * A single shared instance; the private constructor prevents other instances.
   */
  public static final ConfigurationNodeCategoryProvider INSTANCE = new ConfigurationNodeCategoryProvider();

  private ConfigurationNodeCategoryProvider() {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ICategoryClass[] getCategoryClass(ICategorizableObject element) {
    // A null element also fails the `instanceof` test and so yields null.
    if (element instanceof CategorizableModuleConfigElement) {
      return ConfigNodeCategories.NAVIGATOR_CATEGORIES;
    }
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getCategoryValue(ICategorizableObject element, ICategoryClass category) {
    if (!(element instanceof CategorizableModuleConfigElement)) {
      return null;
    }
    // Reaches the `ModuleHandle` through the element's module configuration; the checks below then
    // pick one attribute of it. For example, the layer category returns `module.getLayer()`.
    ModuleHandle module = ((CategorizableModuleConfigElement) element).getModuleConfig().getModule();
    if (ConfigNodeCategories.isIdCategory(category)) {
      return module.getLabel();
    } else if (ConfigNodeCategories.isTypeCategory(category)) {
      return module.getType();
    } else if (ConfigNodeCategories.isLayerCategory(category)) {
      return module.getLayer();
    } else if (ConfigNodeCategories.isCategoryCategory(category)) {
      return module.getCategory();
    } else if (ConfigNodeCategories.isComponentCategory(category)) {
      return module.getComponent();
    }
    // Reached for categories that are not among the five constants, so foreign categories get no
    // value.
    return null;
  }

}
