/*
 * Builds a text listing of the custom attributes that have values on the tab's current node and
 * puts it on the system clipboard. run uses the same registration filter and inherited test as
 * CustomAttributesPropertySection.getCustomAttributes, so the text lists the rows the table shows.
 * It then hands the string to copyToClipboard on a clipboard that run creates and disposes itself.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistration;
import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistry;
import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.views.properties.AbstractDataNodePropertyTab;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Arrays;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

/**
 * Copy tree of custom attribute to clipboard.
 */
class CopyToClipboardAction extends AbstractCustomAttributeAction {
	

	CopyToClipboardAction(String text, AbstractDataNodePropertyTab tab, TreeViewer viewer) {
        super(text, tab, viewer);
    }

    /**
     * Write all set custom attributes of the node as text to the clipboard.
     * 
     */
    @Override
    public void run() {

    	StringBuilder builder = new StringBuilder();

    	/* write data */
    	
    	for (CustomAttributeRegistration reg : CustomAttributeRegistry.getRegistrations()) {
        	String id = reg.getId();
        	String[] values = CustomDataAttribute.getValuesForCustomAttribute(getNode(), id, reg.isInherited());
        	if (values.length == 0) {
        		continue;
        	}
        	// An attribute counts as inherited when values came back but none is set on the node
        	// itself; for id "X" with values a and b set directly, the line is "X : a,b".
        	boolean inherited = !CustomDataAttribute.isValueSet(this.getNode(), id);
        	builder.append(id);
        	if (inherited) {
        		builder.append(" ").append(Launcher2NLS.TXT_CUSTOM_ATTRIBUTE_INHERITED());
        	}
        	builder.append(" : ");
        	builder.append(StringUtils.join(Arrays.asList(values), ","));
            builder.append("\n");
        }
		
    	// The clipboard holds native resources, so it is disposed in finally even when
    	// copyToClipboard rethrows.
    	Clipboard clipboard = new Clipboard(UI.getDisplay());
        try {
            copyToClipboard(clipboard, builder.toString());
        } finally {
            clipboard.dispose();
        }
    }

    private void copyToClipboard(Clipboard clipboard, String str) {
        try {
            clipboard.setContents(new String[] { str }, new Transfer[] { TextTransfer.getInstance() });
        } catch (SWTError ex) {
            // When the clipboard cannot be taken, the action simply copies nothing; every other
            // SWT error still propagates to the caller.
            if (ex.code != DND.ERROR_CANNOT_SET_CLIPBOARD) {
                throw ex;
            }
        }
    }
}
