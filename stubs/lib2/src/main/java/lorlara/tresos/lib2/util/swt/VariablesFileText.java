/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import lorlara.tresos.lib2.platform.ResourceVariables;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.swt.widgets.Composite;

/** A FileText whose path may hold resource variables; they are substituted before browsing. */
public class VariablesFileText extends FileText {

    public VariablesFileText(Composite parent, int style, String basePath) {
        super(parent, style, basePath);
    }

    public VariablesFileText(Composite parent, int style, String basePath, boolean directory) {
        super(parent, style, basePath, directory);
    }

    @Override
    protected String resolve(String path) {
        OperationStatus status = OperationStatus.getOkStatus();
        String substituted = ResourceVariables.substituteVariables(path, status);
        return super.resolve(status.isOk() && substituted != null ? substituted : path);
    }
}
