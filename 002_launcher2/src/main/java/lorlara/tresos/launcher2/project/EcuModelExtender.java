/*
 * Supplies the ECU configuration model type to the extender lifecycle. The lifecycle overrides
 * only hand off to AbstractModelExtender, so its recorded state still advances. Reload, save and
 * the dirty, reload-needed and preference queries do no work.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Model extender implementation for ModelECUconfig.
 */
public class EcuModelExtender extends AbstractModelExtender implements
		IModelExtender {
	public static final String ID = "ModelEcuConfiguration"; //$NON-NLS-1$
	private static final String MODEL_TYPE = "EcuConfig"; //$NON-NLS-1$

	@Override
	public void init(TresosProject project, IProgressMonitor monitor)
			throws InvalidOperationException {
		// The call to super is what sets STATE_INITIALIZED; without it getState would keep its
		// previous value.
		super.init(project, monitor);
	}

	@Override
	public void create(TresosProjectTemplate template, IProgressMonitor monitor)
			throws InvalidOperationException {
		super.create(template, monitor);
	}

	@Override
	public void open(IProgressMonitor monitor)
			throws InvalidOperationException {
		super.open(monitor);
	}

	@Override
	public void load(IProgressMonitor monitor) throws InvalidOperationException {
		super.load(monitor);
	}

	/**
	 * Leaves the state unchanged, unlike the other lifecycle steps.
	 */
	@Override
	public void reload(IProgressMonitor monitor)
			throws InvalidOperationException {
	}

	@Override
	public void unload(IProgressMonitor monitor)
			throws InvalidOperationException {
		super.unload(monitor);
	}

	/**
	 * Reports that nothing was saved; isDirty likewise returns false here.
	 */
	@Override
	public boolean save(IProgressMonitor monitor)
			throws InvalidOperationException {
		return false;
	}

	@Override
	public void close(IProgressMonitor monitor)
			throws InvalidOperationException {
		super.close(monitor);
	}

	@Override
	public void shutdown(IProgressMonitor monitor)
			throws InvalidOperationException {
		super.shutdown(monitor);
	}

	@Override
	public void delete(IProgressMonitor monitor)
			throws InvalidOperationException {
		super.delete(monitor);
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isReloadNeeded() {
		return false;
	}

	@Override
	public boolean updatePreferences(OperationStatus status) {
		return false;
	}

	/**
	 * The fixed MODEL_TYPE constant, the same for every instance.
	 */
	@Override
	public String getModelType() {
		return EcuModelExtender.MODEL_TYPE;
	}

}
