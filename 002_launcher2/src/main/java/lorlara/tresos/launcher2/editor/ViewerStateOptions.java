/*
 * Persists per-editor viewer state as Eclipse preferences in a node named after the editor id. The
 * node lives in project scope or in workspace instance scope, depending on the plug-in's
 * "state_save" preference. Each accessor resolves the node anew through getPreferences, so a
 * change of that setting takes effect on the next call. When no node can be resolved, getters
 * return null, hasOptions and isWritable return false and setters do nothing. Setters write only
 * changed values and then call save, which schedules one reusable writer job that flushes the
 * node.
 */
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.ui.options.IViewerOptionsProvider;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

public class ViewerStateOptions implements IViewerOptionsProvider {
 
  /**
   * Key under which GenericConfigEditor registers this provider in the editor's viewer options.
   */
  public final static String PROVIDER_NAME = "viewerState";
  
  /**
   * Defaults returned for absent keys and also used by the setters for comparison: setInteger(x,
   * -1) on an absent key compares -1 with the default -1 and writes nothing.
   */
  private static final boolean DEFAULT_VALUE_BOOLEAN = false;
  private static final float DEFAULT_VALUE_FLOAT = -1f;
  private static final int DEFAULT_VALUE_INTEGER = -1;
  private static final String DEFAULT_VALUE_STRING = "";
  
  private IProject m_project;
  private String m_editorId;
  /**
   * Cached nodes, one per scope; getPreferences reuses them while they still answer a probe and
   * fetches them again otherwise.
   */
  private IEclipsePreferences m_projectPreferences = null;
  private IEclipsePreferences m_workbenchPreferences = null;
  
  /**
   * Created on the first save and scheduled again on every later one.
   */
  private AbstractResourceWorkerJob m_saveJob = null;
  
  public ViewerStateOptions(IProject project, String editorId) {
    m_project = project;
    m_editorId = editorId;
  }
  
  //
  //
  // Interface
  //
  //
  
  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#hasOptions(java.lang.String)
   */
  public boolean hasOptions(String option) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return false;
    try {
      // A backing store failure while listing keys is reported as the option being absent.
      return Arrays.asList(preferences.keys()).contains(option); 
    } catch (BackingStoreException ex) {
      return false;
    }
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#getBoolean(java.lang.String)
   */
  public Boolean getBoolean(String option) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return null;
    // An absent key yields false, not null; null only means that no node could be resolved.
    return new Boolean(preferences.getBoolean(option, DEFAULT_VALUE_BOOLEAN));
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#getFloat(java.lang.String)
   */
  public Float getFloat(String option) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return null;
    return new Float(preferences.getFloat(option, DEFAULT_VALUE_FLOAT));
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#getInteger(java.lang.String)
   */
  public Integer getInteger(String option) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return null;
    return new Integer(preferences.getInt(option, DEFAULT_VALUE_INTEGER));
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#getString(java.lang.String)
   */
  public String getString(String option) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return null;
    return preferences.get(option, DEFAULT_VALUE_STRING);
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#isWritable(java.lang.String)
   */
  public boolean isWritable(String option) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return false;
    // Every option counts as writable once a node resolves, whatever its name.
    return true;
  }
  
  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#setBoolean(java.lang.String, boolean)
   */
  public void setBoolean(String option, boolean value) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return;
    boolean experienceValue = preferences.getBoolean(option, DEFAULT_VALUE_BOOLEAN);
    // Skipping equal values avoids both a put and a scheduled flush when nothing changed.
    if (experienceValue == value) return;
    preferences.putBoolean(option, value);
    save();
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#setFloat(java.lang.String, float)
   */
  public void setFloat(String option, float value) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return;
    float experienceValue = preferences.getFloat(option, DEFAULT_VALUE_FLOAT);
    if (experienceValue == value) return;
    preferences.putFloat(option, value);
    save();
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#setInteger(java.lang.String, int)
   */
  public void setInteger(String option, int value) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return;
    int experienceValue = preferences.getInt(option, DEFAULT_VALUE_INTEGER);
    if (experienceValue == value) return;
    preferences.putInt(option, value);
    save();
  }

  /**
   * @see lorlara.tresos.lib2.ui.options.IViewerOptionsProvider#setString(java.lang.String, java.lang.String)
   */
  public void setString(String option, String value) {
    IEclipsePreferences preferences = getPreferences();
    if (preferences == null) return;
    String experienceValue = preferences.get(option, DEFAULT_VALUE_STRING);
    // The stored value is never null here because the default is the empty string, so equals can
    // be called on it.
    if (experienceValue.equals(value)) return;
    preferences.put(option, value);
    save();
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
    if (m_saveJob == null) {
      m_saveJob = new AbstractResourceWorkerJob("save viewer state options", false) {
        public OperationStatus doRun() {
          // The node is resolved when the job runs, not when save was called, and a flush failure
          // is logged while the job still reports OK.
          IEclipsePreferences preferences = getPreferences();
          try { if (preferences != null) preferences.flush(); } 
          catch (BackingStoreException ex) { ErrorLog.INSTANCE.log(ex); }
          return OperationStatus.getOkStatus();
        }
      
        // Start delay that the job reports to the worker scheduler.
        public long getStartDelay() { return 250; }
      };
    }
    WorkerThread.scheduleAsyncWriter(m_saveJob);
  }
  
  //
  //
  // Helper methods
  //
  //
  
  private IEclipsePreferences getPreferences() {
    PlugInLauncher2 plugin = PlugInLauncher2.getDefault();
    if (plugin == null) return null;
    
    // Only "state_save_in_project" and "state_save_in_workspace" select a store; any other value
    // leads to the final null.
    String store = plugin.getPreferenceStore().getString("state_save");
    if ("state_save_in_project".equals(store)) {
      // Project scope needs an accessible project; a closed or missing project gives null rather
      // than a cached node.
      if ((m_project == null) || (!m_project.isAccessible())) return null;
      
      boolean createNew = (m_projectPreferences == null);
      try { 
        // nodeExists serves only as a probe, and any exception it throws makes the code below
        // fetch a fresh node.
        if (m_projectPreferences != null) m_projectPreferences.nodeExists("/");
      } catch (Exception ex) {
        createNew = true;
      }
      if (createNew) {
        IScopeContext projectScope = new ProjectScope(m_project);
        // The node is named by the editor id, which GenericConfigEditor passes as the part after
        // the last ':' of the full id, so editors with the same suffix share state.
        m_projectPreferences = projectScope.getNode(m_editorId);
      }
      return m_projectPreferences;
    } else if ("state_save_in_workspace".equals(store)) {
      boolean createNew = (m_workbenchPreferences == null);
      try {
        // Any exception here causes a fresh node to be fetched.
        if (m_workbenchPreferences != null) m_workbenchPreferences.nodeExists("/");
      } catch (Exception ex) {
        createNew = true;
      }
      if (createNew) {
        // Instance scope holds workspace-wide state, so the same editor id shares it across
        // projects.
        IScopeContext workbenchScope = new InstanceScope();
        m_workbenchPreferences = workbenchScope.getNode(m_editorId);
      }
      return m_workbenchPreferences;      
    }
    return null;
  }

}
