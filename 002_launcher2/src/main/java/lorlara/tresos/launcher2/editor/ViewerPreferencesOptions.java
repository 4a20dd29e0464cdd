/*
 * Read-only options provider that answers exactly one boolean option,
 * "disableMinListChildCreation", from the project's ECUC nature preferences accessor. Every other
 * getter returns null, isWritable is false and the setters, load and save do nothing, so this
 * provider never changes a value itself.
 */
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.ui.options.IViewerOptionsProvider;
import lorlara.tresos.lib2.util.OperationStatus;

public class ViewerPreferencesOptions implements IViewerOptionsProvider {

  private ECUCNaturePreferencesAccessor m_preferences;

  /**
   * The accessor is looked up once here, and all later reads go through this same instance.
   */
  public ViewerPreferencesOptions(ConfigurationProject project) {
    m_preferences = project.getECUCNaturePreferencesAccessor(); 
  }
  
  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#hasOptions(java.lang.String)
   */
  public boolean hasOptions(String option) {
    // Only this one name is reported as present; any other name, including null, gives false.
    return "disableMinListChildCreation".equals(option);
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#getBoolean(java.lang.String)
   */
  public Boolean getBoolean(String option) {
    OperationStatus status = OperationStatus.getOkStatus();
    // A fresh OK status is passed to the accessor and not examined afterwards, so the returned
    // boolean is used as it comes.
    if ("disableMinListChildCreation".equals(option))
      return new Boolean(m_preferences.isDisableMinListChildCreation(status));
    return null;
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#getFloat(java.lang.String)
   */
  public Float getFloat(String option) {
    return null;
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#getInteger(java.lang.String)
   */
  public Integer getInteger(String option) {
    return null;
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#getString(java.lang.String)
   */
  public String getString(String option) {
    return null;
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#isWritable(java.lang.String)
   */
  public boolean isWritable(String option) {
    // No option is writable, which matches the empty setters below.
    return false;
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#setBoolean(java.lang.String, boolean)
   */
  public void setBoolean(String option, boolean value) {
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#setFloat(java.lang.String, float)
   */
  public void setFloat(String option, float value) {
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#setInteger(java.lang.String, int)
   */
  public void setInteger(String option, int value) {
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#setString(java.lang.String, java.lang.String)
   */
  public void setString(String option, String value) {
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#load()
   */
  public void load() {
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#save()
   */
  public void save() {
  }
}
