package lorlara.tresos.launcher2.project;

import lorlara.tresos.lib2.util.InvalidOperationException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements IModelExtender interface. This class is provided for subclasses to
 * extend until the need arises to extend IModelExtender directly.
 */
public abstract class AbstractModelExtender implements IModelExtender {
	/**
	 * Holds one of the IModelExtender STATE_* values. It is private, so subclasses change it only
	 * by calling the lifecycle methods below through super.
	 */
	private int m_state;

	public AbstractModelExtender() {
		m_state = STATE_UNINITIALIZED;
	}

	@Override
	public int getState() {
		return m_state;
	}

	/**
	 * Ignores project and monitor. It only records STATE_INITIALIZED.
	 */
	@Override
	public void init(TresosProject project, IProgressMonitor monitor)
			throws InvalidOperationException {
		// set initialized. STATE_INITIALIZED
		m_state = STATE_INITIALIZED;
	}

	/**
	 * Jumps straight to STATE_LOADED, like load. A freshly created model never passes through
	 * STATE_OPEN here.
	 */
	@Override
	public void create(TresosProjectTemplate template, IProgressMonitor monitor)
			throws InvalidOperationException {
		// set loaded. STATE_LOADED
		m_state = STATE_LOADED;
	}

	@Override
	public void open(IProgressMonitor monitor) throws InvalidOperationException {
		// set opened. STATE_OPEN
		m_state = STATE_OPEN;
	}

	@Override
	public void load(IProgressMonitor monitor) throws InvalidOperationException {
		// set loaded. STATE_LOADED
		m_state = STATE_LOADED;
	}

	@Override
	public void unload(IProgressMonitor monitor)
			throws InvalidOperationException {
		// set opened, since it cannot be closed at this step. STATE_OPEN
		m_state = STATE_OPEN;
	}

	@Override
	public void close(IProgressMonitor monitor)
			throws InvalidOperationException {
		// set closed. STATE_CLOSED
		m_state = STATE_CLOSED;
	}

	@Override
	public void shutdown(IProgressMonitor monitor)
			throws InvalidOperationException {
		// set uninitialized. STATE_UNINITIALIZED
		m_state = STATE_UNINITIALIZED;

	}

	@Override
	public void preDelete(IProgressMonitor monitor)
			throws InvalidOperationException {
		// set opened, since this is not executed while unloading the model.
		// STATE_OPEN
		m_state = STATE_OPEN;
	}

	@Override
	public void delete(IProgressMonitor monitor)
			throws InvalidOperationException {
		// set uninitialized, since delete is done now. STATE_UNINITIALIZED
		m_state = STATE_UNINITIALIZED;
	}
}
