/*
 * Tree of selectable support package elements in which a parent's check state follows its
 * children. Reading the checked elements leaves out grayed ones, so partly selected parents are
 * not reported. The viewer listens to its own check changes and undoes any click on an importer
 * file, showing an error that asks the user to select the importer itself.
 */
package lorlara.tresos.launcher2.support.dialog.internal;

import lorlara.tresos.launcher2.support.dialog.internal.elements.SupportPackageElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;

/**
 * Checked tree viewer for the support package elements. Grayed elements are not
 * reported as checked, and importer files cannot be checked individually.
 */

public class SupportPackageCheckedTreeViewer extends ContainerCheckedTreeViewer implements ICheckStateListener {
    /**
     * Constructor.
     * @param parent the parent composite
     */
    public SupportPackageCheckedTreeViewer(Composite parent) {
        super(parent, SWT.BORDER);
        // Registering itself lets checkStateChanged undo a click right after it happens.
        addCheckStateListener(this);
    }

    @Override
    public Object[] getCheckedElements() {
        // Example: a parent with two children, only one of them checked, is both checked and
        // grayed; the result then holds only the checked child.
        Object[] checked = super.getCheckedElements();
        List<Object> checkedList = new ArrayList<>();
        List<Object> grayedList = Arrays.asList(super.getGrayedElements());
        for (Object o : checked) {
            if (!grayedList.contains(o)) {
                checkedList.add(o);
            }
        }

        return checkedList.toArray();
    }

    @Override
    public void checkStateChanged(CheckStateChangedEvent event) {
        if (event.getElement() instanceof SupportPackageElement) {
            SupportPackageElement importerElement = (SupportPackageElement) event.getElement();
            if (importerElement.isImporterFile()) {
                String message;
                message = "You cannot enable or disable the importer files individually.\n";
                message += "Instead, select the importer itself.";
                MessageDialog.openError(Display.getCurrent().getActiveShell(),
                        "Error", message);
                // Setting the opposite of the new state puts the box back to what it was before
                // the click.
                setChecked(importerElement, !event.getChecked());
            }
        }
    }
}
