/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.variants.IVariantDataProvider;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/** Edits the variant conditions of a node: the variants it exists in (none checked: in all of them). */
public class VariantFormulaDialog extends Dialog {

    /**
     * Lists every variant name from the provider as a checkable row, checked where the node's
     * current variants contain it. On OK the checked names go back to the provider, a status that
     * is not OK is logged, and the dialog then closes.
     */
    private final IDataNode m_node;
    private final IVariantDataProvider m_provider;
    private Table m_table;

    public VariantFormulaDialog(Shell shell, IDataNode node, IVariantDataProvider provider) {
        super(shell);
        m_node = node;
        m_provider = provider;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Variant conditions of " + m_node.getName());
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.WRAP).setText("Variants the node exists in (none checked: all variants):");
        m_table = new Table(area, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.heightHint = 200;
        gd.widthHint = 300;
        m_table.setLayoutData(gd);
        List<String> selected = Arrays.asList(m_provider.getVariants(m_node));
        for (String variant : m_provider.getVariantNames()) {
            TableItem item = new TableItem(m_table, SWT.NONE);
            item.setText(variant);
            item.setChecked(selected.contains(variant));
        }
        return area;
    }

    @Override
    protected void okPressed() {
        List<String> variants = new ArrayList<>();
        for (TableItem item : m_table.getItems()) {
            if (item.getChecked()) {
                variants.add(item.getText());
            }
        }
        OperationStatus status = OperationStatus.getOkStatus();
        m_provider.setVariants(m_node, variants.toArray(new String[0]), status);
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        super.okPressed();
    }
}
