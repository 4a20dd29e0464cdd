package lorlara.tresos.launcher2.importexport;

import lorlara.tresos.datamodel2.data.node.NodeUtils;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Input validator for IE names. See
 * org.eclipse.jface.dialogs.InputDialog#setValidator(IInputValidator). <BR>
 * This validator checks
 * <ul>
 * <li>for duplicated IE names</li>
 * <li>for illegal IE names</li>
 * </ul>
 */
public class ImporterExporterNameInputValidator implements IInputValidator {

  /** The project template to which the IE should be added */
  private ConfigurationProjectTemplate m_projectTemplate;
  
  /**
   * Creates a new instance.
   * @param projectTemplate The project template to which to add the new IE.
   */
  public ImporterExporterNameInputValidator (ConfigurationProjectTemplate projectTemplate) {
    super();
    m_projectTemplate = projectTemplate; 
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.IInputValidator#isValid(java.lang.String)
   */
  public String isValid (String newName) {
    // An empty string rather than null marks empty input as invalid without showing a message.
    if ("".equals(newName)) {
      return ""; //$NON-NLS-1$
    }
    for (ImporterExporterTemplate ie: m_projectTemplate.getImporterExporterTemplates()) {
      // Names are compared ignoring case, so "Export" clashes with an existing "export".
      if (newName.equalsIgnoreCase(ie.getName())) {
        return Launcher2NLS.MSG_IMPORTER_EXPORTER_NAME_ALREADY_EXISTING(newName);
      }
    }
    // The duplicate check runs first, so a duplicate name reports that message even if the name is
    // also invalid.
    if (!isValidName(newName)) {
      return Launcher2NLS.MSG_IMPORTER_EXPORTER_NAME_INVALID();
    }
    return null;
  }
  
  /**
   * Checks if the given name is a valid name for an IE. <BR>
   * An IE name is valid, if it is accepted as node name with a maximum length of 255 characters.
   * @param name A name or null.
   * @return true if <code>name</code> is a valid IE name, false otherwise.
   */
  public static boolean isValidName (String name) {
    // Names longer than 255 characters are rejected, in addition to the node-name rules.
    return NodeUtils.checkNodeName(name, true, 255);
  }


}
