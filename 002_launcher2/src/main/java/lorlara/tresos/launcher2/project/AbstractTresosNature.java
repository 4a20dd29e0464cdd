package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Base class for all Tresos Nature extensions.
 *
 */
public abstract class AbstractTresosNature implements IProjectNature {

	/**
	 * Set by the platform through setProject. It is null before that, so getTresosProject and
	 * getDataModel must not run earlier.
	 */
	protected IProject m_project;

	/**
	 * Concrete TresosProject class this nature stands for. EcuCNature returns
	 * ConfigurationProject.
	 */
	public abstract Class getProjectClass();

	/**
	 * Performs setup actions on an IProject set into this object. Only
	 * subclasses can ensure that the persistent properties needed by subclasses
	 * are also set. Nevertheless, this convenience method may be placed in this
	 * class. Note that due to the fact that this nature's actual class instance
	 * is only created when the project extension is loaded, one can only
	 * perform actions on this object that do not depend on the nature being
	 * actually "loaded" - otherwise, we'd face a deadlock on loading the
	 * project.
	 *
	 * @throws CoreException
	 */
	public void initialize() throws CoreException {
		// do nothing
	}

	/**
	 * Looks the project up on every call; nothing is cached in this object.
	 */
	public TresosProject getTresosProject() {
		return ProjectManager.getTresosProject(m_project);
	}

	/**
	 * Convenience method - ensures data model
	 *
	 * @see lorlara.tresos.launcher2.project.TresosProject#getDataModel()
	 */
	public DataModel getDataModel() {
		return getTresosProject().getDataModel();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.core.resources.IProjectNature#configure()
	 */
	@Override
	public void configure() throws CoreException {
		// ignore for now
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.core.resources.IProjectNature#deconfigure()
	 */
	@Override
	public void deconfigure() throws CoreException {
		// ignore for now
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.core.resources.IProjectNature#getProject()
	 */
	@Override
	public IProject getProject() {
		return m_project;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.eclipse.core.resources.IProjectNature#setProject(org.eclipse.core
	 * .resources .IProject)
	 */
	@Override
	public void setProject(IProject project) {
		m_project = project;
	}

	public static boolean isPropertySet(IProject project, QualifiedName property) {
		try {
			// True only when the project is accessible and the stored text parses as "true",
			// ignoring case. A missing property is null, which parseBoolean treats as false.
			return (project.isAccessible() && Boolean
					.parseBoolean(project.getPersistentProperty(property)));
		} catch (CoreException ex) {
			// A read failure is logged and also counts as false.
			ErrorLog.INSTANCE.log(ex);
			return false; // for now, ignore the error
		}
	}

}
