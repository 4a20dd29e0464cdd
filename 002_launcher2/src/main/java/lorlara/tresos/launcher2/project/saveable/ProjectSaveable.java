/*
 * Wraps one TresosProject as an Eclipse Saveable. Its name depends on whether the project is a
 * configuration project, and isDirty asks the project itself. doSave consults LockManager before
 * ProjectManager saves. Equality is identity of the wrapped project, so two wrappers of the same
 * project object are equal.
 */
package lorlara.tresos.launcher2.project.saveable;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.Saveable;

public class ProjectSaveable extends Saveable {

  private TresosProject m_project = null;

  protected ProjectSaveable(TresosProject project) {
    m_project = project;
  }

  public TresosProject getProject() {
    return m_project;
  }

  @Override
  public ImageDescriptor getImageDescriptor() {
    return Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "openProjectLoaded.gif");
  }

  @Override
  public String getName() {
    if(m_project instanceof ConfigurationProject)
      return Launcher2NLS.TXT_CONFIGURATION(((ConfigurationProject)m_project).getName());
    return Launcher2NLS.TXT_PROJECT(m_project.getName());
  }

  @Override
  public String getToolTipText() {
    return m_project.getName();
  }

  @Override
  public void doSave(IProgressMonitor monitor) throws CoreException {
    // A true result from tryUnlock means the lock could not be released, so the save is skipped
    // without notice. Otherwise, problems from saving are only logged, never thrown.
    if(LockManager.tryUnlock(m_project.getName())) return;
    OperationStatus status = OperationStatus.getOkStatus();
    ProjectManager.saveProject(m_project, monitor, status);
    if(!status.isAbsolutelyOk()) ErrorLog.INSTANCE.log(status);
  }

  @Override
  public boolean isDirty() {
    OperationStatus status = OperationStatus.getOkStatus();
    // A missing or unloaded project is never reported dirty, and a failing dirty check is logged
    // and also reported as clean.
    if(null == m_project) return false;
    if(!m_project.isLoaded()) return false;
    boolean dirty = m_project.isDirty(status);
    if(!status.isAbsolutelyOk()) {
      ErrorLog.INSTANCE.log(status);
      return false;
    } else
      return dirty;
  }

  @Override
  public boolean equals(Object object) {
    if(object == null) {
      return false;
    } else if(object.getClass() != this.getClass()) {
      return false;
    }
    // Reference comparison of projects, which matches hashCode using only the project's hash.
    return (m_project == ((ProjectSaveable)object).getProject());
  }

  @Override
  public int hashCode() {
    int hash = 5;
    hash = 31 * hash + ((null == m_project) ? 0 : m_project.hashCode());
    return hash;
  }

}
