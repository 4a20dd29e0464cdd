/*
 * Builds the property page that lists a configuration project template's module configurations in
 * a ModuleConfigurationComposite. The page registers as a template change listener;
 * templateChanged re-registers, hands the template to the composite again and requests validation
 * of all module configuration flags. Reading values and restoring defaults both only run that
 * refresh, and the defaults button is disabled once the page is created.
 */
package lorlara.tresos.launcher2.gui.properties;

import lorlara.tresos.launcher2.gui.controls.ModuleConfigurationComposite;
import lorlara.tresos.launcher2.importexport.template.MandatoryImporterCreator;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ModuleConfigProjectPropertyPage extends AbstractConfigurationProjectPropertyPage 
  implements ITemplateChangeListener, IProjectValidationConstants{

  private ModuleConfigurationComposite m_moduleConfigComposite = null;
  
  
  @Override
  public void createControl(Composite parent) {
    // The defaults button exists only after the superclass has built the page, so it is disabled
    // after this call.
    super.createControl(parent);
    
    // disable defaults button
    getDefaultsButton().setEnabled(false);
  }
  
  @Override
  protected void addSections(Composite parent) {
    // add module config section
    addModuleConfigListSection(parent);
  }

  //------------------------------------------------------------------
  // module config list section
  //------------------------------------------------------------------  
  private void addModuleConfigListSection(Composite parent) {
    m_moduleConfigComposite = new ModuleConfigurationComposite(parent, getTemplate(), SWT.NONE);
    
    // Constructed with the template; this page keeps no reference to the instance.
    new MandatoryImporterCreator(getTemplate());
    // register change listener for template
    if (getTemplate().addTemplateChangeListener(this)) {
      // Validation runs right away when registration returns true, after the composite exists so
      // it is refreshed too.
      templateChanged();
    }    
    
    m_moduleConfigComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
  }    
  
  //------------------------------------------------------------------
  // Methods for IAbstractPropertyPage
  //------------------------------------------------------------------
  @Override
  protected void readValues(OperationStatus status) {
    // No values are copied here; reloading only re-binds the composite and revalidates.
    templateChanged();
  }

  @Override
  protected void readDefaultValues(OperationStatus status) {
    templateChanged();
  }

  //------------------------------------------------------------------
  // template change listener methods
  //------------------------------------------------------------------
  public void templateChanged() {
    // register change listener
    getTemplate().addTemplateChangeListener(this);    
    
    // update GUI
    if ((m_moduleConfigComposite != null) && (!m_moduleConfigComposite.isDisposed())) {
      // The null and disposal checks cover calls to this listener method when the composite does
      // not exist or its widget is gone.
      m_moduleConfigComposite.setConfigurationProjectTemplate(getTemplate());
    }
    
    super.templateChanged(VALIDATE_MODULE_CONFIG_ALL);
  }

}
