package lorlara.tresos.launcher2.gui.framework.internal;

import lorlara.tresos.launcher2.errorlog.ErrorLogDetailsDialog;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.startup.IStartup;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.errorlog.entry.internal.ErrorLogEntryFactory;
import lorlara.tresos.lib2.platform.AbstractPartListener;
import lorlara.tresos.lib2.platform.IPartPrefersPerspective;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * This part listener listens for opened parts and queries them for their preferred perspective.
 */
public class PartPrefersPerspectivePartListener extends AbstractPartListener implements IStartup {
	/* (non-Javadoc)
     * @see org.eclipse.ui.IPartListener#partOpened(org.eclipse.ui.IWorkbenchPart)
     */
    @Override
    public void partOpened(final IWorkbenchPart part) {
    	// null means the part does not ask for a switch.
    	String newPerspectiveId = retrieveNewPerspectiveId(part);
    	
    	if (newPerspectiveId == null) {
    		return;
        }
    	
    	final IPerspectiveRegistry reg = PlatformUI.getWorkbench().getPerspectiveRegistry();
        final IPerspectiveDescriptor newPerspective = reg.findPerspectiveWithId(newPerspectiveId);
        
        // An id that no registered perspective has is ignored silently. The user is asked before
        // the window mode is read.
        if (newPerspective != null && confirmPerspectiveSwitch(newPerspective)) {        
        	// This is the workbench's own setting. Any value other than "OPEN_PERSPECTIVE_WINDOW"
        	// replaces the perspective in place.
        	String workbenchPerspectiveSetting = PlatformUI.getPreferenceStore().getString("OPEN_NEW_PERSPECTIVE"); //$NON-NLS-1$
        	if (workbenchPerspectiveSetting.equals("OPEN_PERSPECTIVE_WINDOW")) { //$NON-NLS-1$
        		openInNewWindow(newPerspective);
        	} else {
        		// after the part has opened: the workbench shows the opening part in its own perspective
        		// again when the opening ends, undoing a switch made here at once
        		PlatformUI.getWorkbench().getDisplay().asyncExec(() -> replaceCurrentPerspective(newPerspective));
        	}
        	return;
        }
    }
    
    /**
     * <p>Retrieves a new perspectiveId for the given part, based on the part's finalPerspectiveId.</p>
     * <p>No id is returned if the current perspective already is the final perspective or
     * is one of the perspectives preferred by the part.</p>
     * @param forPart the opened part.
     * @return the perspectiveId to switch to, or null.
     */
    private String retrieveNewPerspectiveId(final IWorkbenchPart forPart) {
    	// Example: final "A", preferred ["B", "C"]. With current "B" or "A" the result is null;
    	// with current "D" it is "A".
    	if (!(forPart instanceof IPartPrefersPerspective)) {
    		return null;
    	}
    	IPartPrefersPerspective partPref = (IPartPrefersPerspective) forPart;
    	
    	String finalPerspectiveId = partPref.getFinalPerspectiveId();
    	
    	if (finalPerspectiveId == null) {
    		return null;
    	}
    	final IWorkbenchPage workbenchPage = forPart.getSite().getPage();
    	final IPerspectiveDescriptor perspective = workbenchPage.getPerspective();
    	// If the page has no perspective, the current id is null. It then never equals the final
    	// id, so a switch is proposed unless the preferred list contains null.
    	final String currentPerspectiveId = ((perspective != null) ? perspective.getId() : null);
    	
    	// array may be null -> check for this.
    	List<String> preferedPerspIds = null;
    	// A null array means no preferred list, so only the final id is compared.
    	String[] preferredPerspectiveIds = partPref.getPreferredPerspectiveIds();
    	if (preferredPerspectiveIds != null) {
    		preferedPerspIds = Arrays.asList(preferredPerspectiveIds);
    	}

    	
    	/*
    	 * if new perspective and old perspective are the same, don't ask.
    	 * if the current perspective is part of the preferred perspectives don't ask.
    	 */
    	if (!finalPerspectiveId.equals(currentPerspectiveId) && 
    			(preferedPerspIds == null || !preferedPerspIds.contains(currentPerspectiveId))) {
    		return finalPerspectiveId;
    	}
    	return null;
    }
    
    /**
     * <p>Replaces the current perspective with the given newPerspective. In detail this method consists
     * of the following procedure:</p>
     * <p>If there is no active workbench window, or this window has no active page, then nothing happens.
     * Otherwise the currently visible is replaced by the given perspective.</p>
     * @param newPerspective the perspective to set.
     */
    private void replaceCurrentPerspective(final IPerspectiveDescriptor newPerspective) {
        // Acts on the active window, which need not be the window the part opened in.
        final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (window == null) {
        	return;
        }
        
        final IWorkbenchPage page = window.getActivePage();
        if (page == null) {
            return;
        }
        
        page.setPerspective(newPerspective);
    }
    
    /**
     * <p>Opens a new window and sets the given perspective. If this fails, the error
     * is shown in an error log details dialog.</p>
     * @param newPerspective the perspective to set.
     */
    private void openInNewWindow(final IPerspectiveDescriptor newPerspective) {
    	try {
    		// The new window gets the workspace root as input. A failure is shown to the user
    		// instead of being thrown.
    		PlatformUI.getWorkbench().openWorkbenchWindow(
    				newPerspective.getId(),
                    ResourcesPlugin.getWorkspace().getRoot());
    	} catch (WorkbenchException ex) {
    		ErrorLogEntry entry = ErrorLogEntryFactory.createErrorLogEntry(
    				ex, 
    				ErrorLogEntry.Variant.INVARIANT);
    		ErrorLogDetailsDialog dialog = new ErrorLogDetailsDialog(null, UI.getShell(), entry, null);
    		dialog.open();
    	}
    }
    
    /**
     * <p>This methods checks whether the user wants to switch the perspective.</p>
     * <ul>
     * <li>Unless the preference is set to ask the user, the switch happens only if it is set to "always".</li>
     * <li>The message will only display a description when the perspective has one.</li>
     * </ul>
     * @param newPersp the new perspective.
     * @return true if the user wants to switch the perspective.
     */
    private boolean confirmPerspectiveSwitch(IPerspectiveDescriptor newPersp) {
        IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
        String pspm = store.getString("pref_part_switches_perspective"); //$NON-NLS-1$
        // Any value other than "ask_user", including an unset one, switches only when it is
        // "always".
        if (!"ask_user".equals(pspm)) { //$NON-NLS-1$
            return "always".equals(pspm); // $NON-NLS-1$
        }
        
        final String desc = newPersp.getDescription();
        final String message;
        if (desc == null || desc.length() == 0) {
            message = Launcher2NLS.QUESTION_PART_SWITCH_PERSPECTIVE(newPersp.getLabel());
        } else {
            message = Launcher2NLS.QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC(newPersp.getLabel(), desc);
        }

        // When the toggle is checked, MessageDialogWithToggle writes "always" (Yes) or "never"
        // (No) under the same key. Line 346 then stops asking.
        final MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoQuestion(
            UI.getShell(),
            Launcher2NLS.QUESTION_OPEN_ASSOCIATED_PERSPECTIVE(),
            message,
            null, // no message details
            false, // default toggle state
            store,
            "pref_part_switches_perspective"); //$NON-NLS-1$
        
        // Closing the dialog without pressing Yes counts as declining.
        return dialog.getReturnCode() == IDialogConstants.YES_ID;
    }

    /**
     * This method gets called as soon as this workbench was started.
     */
    public void run(boolean gui) {
    	// Nothing is registered in a run without a GUI. Registration is deferred to the UI thread
    	// and adds this listener to the active window only.
    	if (gui) {
            UI.runAsync(new IR() {
                // registers this listener with the part service of the active workbench window
                public void r() throws Exception {
                	PlatformUI.getWorkbench().
                		   getActiveWorkbenchWindow().
                   		   getPartService().addPartListener(PartPrefersPerspectivePartListener.this);
                }
            });
    	}
    }
}
