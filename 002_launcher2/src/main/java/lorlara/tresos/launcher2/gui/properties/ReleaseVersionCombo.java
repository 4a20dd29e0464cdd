/*
 * Wraps a read-only SWT combo that selects a configuration project template's release version. The
 * constructor registers as template listener and snapshots version, target, derivate and module
 * configurations; templateChanged compares the template against that snapshot and repopulates the
 * combo only when something differs. A user selection writes a new version to the template only
 * when it compares different, and changed writes the highest available version back when the
 * template's version is not in the list. dispose must be called to remove the listener.
 */
package lorlara.tresos.launcher2.gui.properties;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ReleaseVersionCombo implements ITemplateChangeListener {
  
  private Combo m_combo;
  
  private ConfigurationProjectTemplate m_template;
  
  private ReleaseVersion m_lastVersion;
  private String m_lastTarget;
  private String m_lastDerivate;
  private ModuleConfigurationTemplate[] m_lastConfigs;
  
  public ReleaseVersionCombo(Composite parent, ConfigurationProjectTemplate template) {
    m_template = template;
    m_template.addTemplateChangeListener(this);
    
    // update last stored variables
    m_lastVersion = m_template.getReleaseVersion();
    m_lastTarget = m_template.getTarget();
    m_lastDerivate = m_template.getDerivate();
    // Snapshot that templateChanged compares against to decide whether the combo must be rebuilt.
    m_lastConfigs = m_template.getModuleConfigurations();
    
    createControl(parent);
  }
  
  public Combo getControl() {
    return m_combo;
  }
  
  private Combo createControl(Composite parent) {
    m_combo = new Combo(parent, SWT.READ_ONLY);
    m_combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    m_combo.addSelectionListener(new SelectionListener(){
      // handle selection changes
      public void widgetSelected(SelectionEvent e) {
        handleSelectionChanged();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        handleSelectionChanged();
      }
    });

    // trigger GUI update
    changed();
    
    return m_combo;
  }
  
  private void handleSelectionChanged() {
    // determine old and new version
    ReleaseVersion oldVersion = m_template.getReleaseVersion();
    ReleaseVersion newVersion = null;
    // The localized mixed label maps to the shared mixed constant; any other text is parsed as a
    // version string.
    if (Launcher2NLS.RELEASE_VERSION_MIXED().equals(m_combo.getText())) {
      newVersion = ReleaseVersion.REL_VERSION_MIXED;
    } else {
      newVersion = new ReleaseVersion(m_combo.getText());
    }
    
    // update template, if version has changed
    if (oldVersion.compareTo(newVersion) != 0) {
      // Writing only on a real difference leaves the template untouched when the same version is
      // picked again.
      m_template.setReleaseVersion(newVersion);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public void templateChanged() {
    boolean targetDerivateChanged = false;
    // Null-safe comparison: null to a value, or a value to anything unequal including null, counts
    // as a change; two nulls count as unchanged.
    if (m_lastTarget == null && m_template.getTarget() != null) {
      targetDerivateChanged = true;
    }
    if (m_lastTarget != null && !m_lastTarget.equals(m_template.getTarget())) {
      targetDerivateChanged = true;
    }
    if (m_lastDerivate == null && m_template.getDerivate() != null) {
      targetDerivateChanged = true;
    }
    if (m_lastDerivate != null && !m_lastDerivate.equals(m_template.getDerivate())) {
      targetDerivateChanged = true;
    }

    ReleaseVersion templateVersion = m_template.getReleaseVersion();
    // Two mixed versions count as equal without calling compareTo; otherwise compareTo decides,
    // e.g. a change from 4.0 to 4.2 gives a non-zero result and counts as changed.
    boolean versionChanged = !(m_lastVersion.isMixedVersion() && templateVersion.isMixedVersion());
    if (versionChanged) {
      versionChanged = m_lastVersion.compareTo(templateVersion) != 0;
    }
    
    // Arrays.equals compares element by element, so a reordered, added or removed configuration
    // counts as a change.
    boolean configsChanged = !Arrays.equals(m_lastConfigs, 
      m_template.getModuleConfigurations());

    // update last stored variables
    m_lastVersion = m_template.getReleaseVersion();
    // The snapshot is refreshed on every call, whether or not the combo is rebuilt.
    m_lastTarget = m_template.getTarget();
    m_lastDerivate = m_template.getDerivate();
    m_lastConfigs = m_template.getModuleConfigurations();

    
    if (versionChanged || targetDerivateChanged || configsChanged) {
      // update GUI
      changed();
    }
  }
  
  private void changed() {
    ReleaseVersion relVersion = m_template.getReleaseVersion();
    ReleaseVersion[] availableVersions = ReleaseVersion.getAvailableReleaseVersions(true);
    String[] strings = ReleaseVersion.asVersionStringArray(availableVersions);
    m_combo.setItems(strings);
    
    // select matching version
    for (ReleaseVersion candidate : availableVersions) {
      // Matching uses equals; the combo then shows the template version's own string.
      if (candidate.equals(relVersion)) {
        m_combo.setText(relVersion.getVersionString());

        // done here
        return;
      }
    }
    
    // no matching version found, select highest
    if (availableVersions.length > 0) {
      // Starting from the mixed constant, any candidate comparing greater becomes the new best;
      // the winner is shown and also stored in the template.
      ReleaseVersion highest = ReleaseVersion.REL_VERSION_MIXED;
      for (ReleaseVersion candidate : availableVersions) {
        if (candidate.compareTo(highest) > 0) {
          highest = candidate;
        }
      }
      m_combo.setText(highest.getVersionString());
      
      // update template
      m_template.setReleaseVersion(highest);
    }
  }
  
  /**
   * Call this method when combo is no longer needed
   */
  public void dispose() {
    // Removes the listener so the template no longer calls back into this object, then disposes
    // the combo.
    m_template.removeTemplateChangeListener(this);
    m_combo.dispose();
  }
}
