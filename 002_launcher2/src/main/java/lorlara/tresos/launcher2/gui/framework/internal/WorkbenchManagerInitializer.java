/*
 * Runs at workbench early startup and brings up the shared WorkbenchManager in three ordered steps
 * on the singleton: its own init, then platform initialization, then GUI initialization.
 */
package lorlara.tresos.launcher2.gui.framework.internal;

import lorlara.tresos.launcher2.gui.framework.WorkbenchManager;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;

import org.eclipse.ui.IStartup;

/**
 * An implementation of {@link IStartup} that initializes the {@link WorkbenchManager} 
 */
public class WorkbenchManagerInitializer extends AbstractExecutableExtension implements IStartup {

	public WorkbenchManagerInitializer() {
	}

	@Override
	public void earlyStartup() {
		WorkbenchManager.INSTANCE.init();
		WorkbenchManager.INSTANCE.handleInitPlatform();
		WorkbenchManager.INSTANCE.handleInitGUI();
	}

}
