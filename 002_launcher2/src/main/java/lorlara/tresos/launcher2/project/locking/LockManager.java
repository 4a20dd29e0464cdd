/*
 * Keeps at most one lock per project name in three static maps kept in step: the lock message, the
 * wizard id and the locking part. lock fills all three, marks the data model's operation executor
 * as locked and notifies ILockListeners. unlock empties the maps, notifies the listeners, then
 * clears the executor lock. A static rename listener moves all three entries to the new name.
 * tryUnlock asks the user on the UI thread whether the locking part may close itself, and close
 * forces parts shut. s_lockMessages alone decides isLocked and hasLocks.
 */
package lorlara.tresos.launcher2.project.locking;

import lorlara.tresos.datamodel2.data.operations.NodeOperationExecutor;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Lock manager locks and unlocks project. Project could be locked only be one part. Project is
 * locked by wizard and unlocked when the wizard finishes/cancels.
 * 
 */

public class LockManager {

  /**
   * Receives lock and unlock notices; notifyLock and notifyUnlock iterate the array returned by
   * getListeners.
   */
  private static ListenerList s_listeners = new ListenerList();

  /**
   * Keyed by project name, and a key here is what counts as locked. When monitors nest,
   * s_lockMessages is always taken first, then s_lockWizardIds or s_openWizards, as in lock,
   * unlock and tryUnlock.
   */
  private static HashMap<String, String> s_lockMessages = new HashMap<String, String>();
  private static HashMap<String, String> s_lockWizardIds = new HashMap<String, String>();
  private static HashMap<String, ILockingPart> s_openWizards = new HashMap<String, ILockingPart>();

  static {
    // Move locks to the new name if a project is renamed.
    ProjectManager.addProjectChangedListener(new IProjectChangeListener() {

      @Override
      public int getMask() {
        // Only POST_RENAME is requested, matching the check in noteProjectChange.
        return ProjectChangeEvent.POST_RENAME;
      }

      @Override
      public int getPriority() {
        return 0;
      }

      @Override
      public void noteProjectChange(ProjectChangeEvent e) {
        // The type is compared for equality here, not tested as a bit, so only a pure POST_RENAME
        // event moves the locks.
        if(e.getType() != ProjectChangeEvent.POST_RENAME) return;
        String oldName = e.getOldProject().getName();
        String newName = e.getProject().getName();
        synchronized(s_lockMessages) {
          String message = s_lockMessages.get(oldName);
          if(null != message) {
            // The stored message may contain the project name, and every occurrence is rewritten;
            // renaming "A" to "B" turns "A is locked" into "B is locked".
            if(message.contains(oldName)) {
              message = message.replace(oldName, newName);
            }
            s_lockMessages.put(newName, message);
            s_lockMessages.remove(oldName);
          }
        }
        synchronized(s_lockWizardIds) {
          String wizardId = s_lockWizardIds.get(oldName);
          if(null != wizardId) {
            s_lockWizardIds.put(newName, wizardId);
            s_lockWizardIds.remove(oldName);
          }
        }
        synchronized(s_openWizards) {
          // remove returns the part, so moving it needs only one lookup under the monitor.
          ILockingPart wizard = s_openWizards.remove(oldName);
          if(null != wizard) {
            s_openWizards.put(newName, wizard);
          }
        }
      }

      @Override
      public boolean isSyncWriter() {
        return false;
      }
    });

  }

  private LockManager() {

  }

  /**
   * Checks whether project could be locked If no wizard is currently locking the project then
   * operation succeed and wizard is locking the projec
   * 
   * @param projectName
   * @param message
   * @return
   */
  public static boolean lock(String projectName, String wizardId, String message, ILockingPart wizard) {
    // Both maps are checked under nested monitors so two concurrent locks on one name cannot both
    // succeed. If the wizard-id map already holds the name, the message just added is removed
    // again so the maps stay consistent.
    synchronized(s_lockMessages) {
      if(s_lockMessages.containsKey(projectName)) return false;
      s_lockMessages.put(projectName, message);
      synchronized(s_lockWizardIds) {
        if(s_lockWizardIds.containsKey(projectName)) {
          s_lockMessages.remove(projectName);
          return false;
        }
        s_lockWizardIds.put(projectName, wizardId);
      }
    }
    synchronized(s_openWizards) {
      s_openWizards.put(projectName, wizard);
    }
    // Precondition: a configuration project must exist under this name, because the lookup result
    // is dereferenced directly. The executor is locked after the maps are filled and before
    // listeners are told.
    NodeOperationExecutor.getExecutor(ProjectManager.getConfigurationProject(projectName).getDataModel()).setLocked(
        true);
    notifyLock(projectName);
    return true;
  }

  /**
   * Unlocks project locked by wizard
   * 
   * @param projectName
   * @return true if project is succesfully unlocked.
   */
  public static boolean unlock(String projectName, ILockingPart wizard) {
    synchronized(s_lockMessages) {
      boolean contained = s_lockMessages.containsKey(projectName);
      // Without a message entry the project is not locked. Any leftover wizard id is dropped,
      // false is returned and the executor lock is left untouched.
      if(!contained) {
        synchronized(s_lockWizardIds) {
          s_lockWizardIds.remove(projectName);
        }
        return false;
      }
      s_lockMessages.remove(projectName);
    }
    synchronized(s_lockWizardIds) {
      boolean contained = s_lockWizardIds.containsKey(projectName);
      if(!contained) {
        return false;
      }
      s_lockWizardIds.remove(projectName);
    }
    synchronized(s_openWizards) {
      s_openWizards.remove(projectName);
    }
    // Listeners hear of the unlock before the executor lock is cleared. If no configuration
    // project exists under the name anymore, the maps are still cleared and true is returned.
    notifyUnlock(projectName);
    if(null == ProjectManager.getConfigurationProject(projectName)) return true;
    NodeOperationExecutor.getExecutor(ProjectManager.getConfigurationProject(projectName).getDataModel()).setLocked(
        false);
    return true;
  }

  /**
   * Checks whether project is locked by other wizard.
   * 
   * @param name
   * @return
   */
  public static boolean isLocked(String name) {
    synchronized(s_lockMessages) {
      return s_lockMessages.containsKey(name);
    }
  }

  /**
   * Returns true when the lock could not be released here: the part has errors, the user declined,
   * or autoClose reported problems. Returns false when there is no lock, no registered part, or
   * the part closed with an ok status.
   */
  public static boolean tryUnlock(String projectName) {
    ILockingPart lockwizard = null;
    synchronized(s_lockMessages) {
      if(!s_lockMessages.containsKey(projectName)) return false;
      synchronized(s_openWizards) {
        lockwizard = s_openWizards.get(projectName);
        if(null == lockwizard) return false;
      }
    }
      final ILockingPart wizard = lockwizard;
      // The dialog runs on the UI thread after the s_lockMessages monitor is released.
      Boolean closed = (Boolean)UI.run(new RIR<Boolean>() {

        @Override
        public Boolean rr() {
          if(wizard.hasErrors()) {
            MessageDialog.openInformation(UI.getShell(), Launcher2NLS.TITLE_PROJECT_LOCKED(), Launcher2NLS
                .MSG_PROJECT_LOCKED_WITH_ERRORS(wizard.getName(), projectName));
            return true;
          } else {
            // The dialog offers a do-not-show-again option, stored in the plug-in preference store
            // under the given key.
            String result = DoNotShowAgainDialog.showCustomDialog(UI.getShell(),
                Launcher2NLS.TITLE_PROJECT_LOCKED(), null, Launcher2NLS.MSG_PROJECT_LOCKED_AUTOMATIC_CLOSE(wizard
                    .getName(), projectName), null, 3, PlugInLauncher2.getDefault()
                .getPreferenceStore(), "pref_show_automatic_close_wizard_dialog", Launcher2NLS
                .LABEL_CONFIGURATION_PREFERENCE(), new String[] {IDialogConstants.OK_LABEL,
                IDialogConstants.CANCEL_LABEL}, 0, 1);
            // Only the OK label counts as consent; any other result, including Cancel, keeps the
            // lock and yields true.
            if(IDialogConstants.OK_LABEL.equals(result)) {
              OperationStatus status = OperationStatus.getOkStatus();
              // autoClose reports through status; a status that is not ok is logged and treated as
              // not closed.
              wizard.autoClose(status);
              if(!status.isOk()) {
                ErrorLog.INSTANCE.log(status);
                return true;
              } else {
                return false;
              }
            }
            return true;
          }
        }
      }, false);
      return closed;
  }

  /**
   * Checks whether there exist any locked project
   * 
   * @return true if any project is locked
   */
  public static boolean hasLocks() {
    synchronized(s_lockMessages) {
      return s_lockMessages.size() > 0;
    }
  }

  /**
   * Returns null when the name is not locked; getWizardId below behaves the same way.
   */
  public static String getMessage(String name) {
    synchronized(s_lockMessages) {
      return s_lockMessages.get(name);
    }
  }

  public static String getWizardId(String name) {
    synchronized(s_lockWizardIds) {
      return s_lockWizardIds.get(name);
    }
  }

  public static void addLockListener(ILockListener listener) {
    s_listeners.add(listener);
  }

  public static void removeLockListener(ILockListener listener) {
    s_listeners.remove(listener);
  }

  private static void notifyLock(String name) {
    Object[] listeners = s_listeners.getListeners();
    for(Object listener : listeners) {
      ((ILockListener)listener).notifyLock(name);
    }
  }

  private static void notifyUnlock(String name) {
    Object[] listeners = s_listeners.getListeners();
    for(Object listener : listeners) {
      ((ILockListener)listener).notifyUnlock(name);
    }
  }

  /**
   * The dialog is opened while the s_lockMessages monitor is held, so lock and unlock calls from
   * other threads wait until it closes.
   */
  public static void displayErrorMessage(Shell parentShell, String name) {
    synchronized(s_lockMessages) {
      MessageDialog.openInformation(parentShell, Launcher2NLS.TITLE_PROJECT_LOCKED(), s_lockMessages.get(name));
    }
  }

  /**
   * Display default message for locked projects
   * 
   * @param parentShell
   */
  public static void displayErrorMessage(Shell parentShell) {
    MessageDialog.openInformation(parentShell, Launcher2NLS.TITLE_PROJECT_LOCKED(), Launcher2NLS
        .MSG_PROJECT_LOCKED());
  }

  /**
   * Forcibly closes the wizard locking the given project, or all wizards if the name is null.
   * 
   * @param projectName
   */
  public static void close(String projectName) {
    // Parts are copied out under the monitor and closed outside it, so closeForced runs without
    // holding s_openWizards. A name with no part adds null, which the loop skips.
    ArrayList<ILockingPart> wizards = new ArrayList<ILockingPart>();
    synchronized(s_openWizards) {
      if(null == projectName) {
        wizards = new ArrayList<ILockingPart>(s_openWizards.values());
      } else
        wizards.add(s_openWizards.get(projectName));
    }
    for(ILockingPart part : wizards) {
      if(null == part) continue;
      part.closeForced();
    }
  }

  /**
   * Gets wizard that locked project
   * 
   * @param projectName
   * @return
   */
  public static ILockingPart getLockingPart(String projectName) {
    // Null when no part holds a lock on the name.
    synchronized(s_openWizards) {
      return s_openWizards.get(projectName);
    }
  }
}
