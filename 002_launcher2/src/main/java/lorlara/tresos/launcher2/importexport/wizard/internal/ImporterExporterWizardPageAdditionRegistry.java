/*
 * Builds the wizard page additions for one importer/exporter id at a time, on top of the inherited
 * page handling. setImporterExporterId clears the current pages, stores the id and rebuilds the
 * pages. resetImporterExporterId clears the pages and forgets the id, and it must be called before
 * a different id can be set. getWizardPageAdditions looks up the id's tab addition registries,
 * orders them by position and wraps each one with its predecessor's id and the shared template.
 * Failures while clearing pages or building wrappers are logged, not thrown.
 */
package lorlara.tresos.launcher2.importexport.wizard.internal;

import lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition;
import lorlara.tresos.launcher2.gui.template.AbstractWizardPageAdditionRegistry;
import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry;
import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry.ImpExpTabAdditionRegistry;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.importexport.wizard.ImporterExporterWizardPageAdditionWrapper;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;

public class ImporterExporterWizardPageAdditionRegistry extends
    AbstractWizardPageAdditionRegistry {

  protected ImporterExporterTemplate m_template = null;
  private String m_importerExporterId = null;

  public ImporterExporterWizardPageAdditionRegistry(IWizardPage generalPage,
      ImporterExporterTemplate ieTemplate) {
    super(generalPage);
    this.m_template = ieTemplate;
  }

  public void setImporterExporterId(String importerExporterId) {
    if (importerExporterId == null) {
      throw new IllegalStateException("importerExporterId must not be null");
    }
    // The id can be set only once until resetImporterExporterId clears it; both checks throw
    // before any pages are touched.
    if (m_importerExporterId != null) {
      throw new IllegalStateException(
          "Call resetImporterExporterId() before changing " +
          "the ImporterExporter id");
    }

    OperationStatus status = OperationStatus.getOkStatus();
    // Problems found while clearing are collected in status and logged, but the id is still stored
    // and the pages are rebuilt afterwards.
    this.clearWizardPages(status);
    if (!status.isOk()) {
      ErrorLog.INSTANCE.log(status);
    }
    // The id is assigned before updateWizardPages because getUnsortedWizardPageAdditions returns
    // an empty list while the id is null.
    m_importerExporterId = importerExporterId;
    this.updateWizardPages();
  }

  public void resetImporterExporterId() {
    OperationStatus status = OperationStatus.getOkStatus();
    clearWizardPages(status);
    if (!status.isOk()) {
      ErrorLog.INSTANCE.log(status);
    }
    m_importerExporterId = null;
  }

  @Override
  protected List<AbstractWizardPageAddition> getWizardPageAdditions() {
    List<AbstractWizardPageAddition> unsortedAdditions =
        getUnsortedWizardPageAdditions();
    return sortWizardPageAdditions(unsortedAdditions);
  }

  private List<AbstractWizardPageAddition> getUnsortedWizardPageAdditions() {
    ArrayList<AbstractWizardPageAddition> result =
        new ArrayList<AbstractWizardPageAddition>();
    if (m_importerExporterId == null) {
      return result;
    }

    ImporterExporterRegistry reg = ImporterExporterRegistry
        .getImAndExporterRegistration(m_importerExporterId);
    // The map is built first so that each wrapper can be handed the id of the registry placed
    // before it.
    HashMap<ImpExpTabAdditionRegistry, String> dependencyMap = computeDependencyMap(reg
        .getTabAdditionRegistries());

    for (ImpExpTabAdditionRegistry tabAdditionReg : reg
        .getTabAdditionRegistries()) {
      try {
        ImporterExporterWizardPageAdditionWrapper wpa =
            new ImporterExporterWizardPageAdditionWrapper(
                tabAdditionReg,
                dependencyMap.get(tabAdditionReg),
                m_template);
        result.add(wpa);
      } catch (InvalidOperationException e) {
        ErrorLog.INSTANCE.log(e);

      }
    }
    return result;
  }

  /**
   * Sorts the registries by position and maps each one to the id of its predecessor
   * (the first one is mapped to an empty string).
   */
  private HashMap<ImpExpTabAdditionRegistry, String> computeDependencyMap(
      ImpExpTabAdditionRegistry[] registries) {
    // Sorts in ascending getPosition order and modifies the passed array in place; Arrays.sort on
    // objects is stable, so registries with equal positions keep their order.
    Arrays.sort(registries, new Comparator<ImpExpTabAdditionRegistry>() {

      public int compare(ImpExpTabAdditionRegistry r1,
          ImpExpTabAdditionRegistry r2) {
        int position1 = r1.getPosition();
        int position2 = r2.getPosition();
        if (position1 < position2) {
          return -1;

        } else if (position1 > position2) {
          return 1;
        }
        return 0;
      }
    });

    HashMap<ImpExpTabAdditionRegistry, String> result =
        new HashMap<ImpExpTabAdditionRegistry, String>();
    // Example: positions 5, 1 and 3 with ids a, b and c sort to b, c, a, giving c→b and a→c, and
    // b→"" from the step below. An empty array gives an empty map.
    for (int i = 1; i < registries.length; i++) {
      result.put(registries[i], registries[i - 1].getId());
    }
    if (registries.length > 0) {
      result.put(registries[0], "");
    }
    return result;
  }

}
