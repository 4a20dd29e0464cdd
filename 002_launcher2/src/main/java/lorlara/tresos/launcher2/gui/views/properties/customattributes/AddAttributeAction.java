/*
 * Adds a custom attribute, identified by attrId, to the current node with its registered default
 * value. run works on a clone of the node's custom data attribute, or on a new one if the node has
 * none. It stops if an entry for attrId already exists. Otherwise it adds an entry holding the
 * handler's default value and writes the clone back.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.api.customdata.DefaultHandler;
import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistry;
import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute.CustomAttributeEntry;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.utility.AttributeUtility;
import lorlara.tresos.launcher2.gui.views.properties.AbstractDataNodePropertyTab;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.viewers.TreeViewer;

class AddAttributeAction extends AbstractCustomAttributeAction
{
    private String attrId;

    AddAttributeAction(final String text, final String attrId, final AbstractDataNodePropertyTab tab, final TreeViewer viewer )
    {
        super( text, tab, viewer );
        this.attrId = attrId;
    }

    @Override
    public void run()
    {
        IDataNode node = getNode();

        if (node == null)
        {
            return;
        }

        CustomDataAttribute newAttr = null;
        IAttribute attr = node.getAttribute( IAutosarConstants.ATTR_CUSTOM_DATA );

        if (attr == null)
        {
            newAttr = new CustomDataAttribute();
        }
        else
        {
            // Editing a clone leaves the node's attribute unchanged until executeSetOperation
            // replaces it as a whole.
            newAttr = (CustomDataAttribute)attr.clone();
        }

        // Never adds a second entry for the same id; isEnabled normally hides this case already.
        if( newAttr.getCustomAttributeEntry( attrId ) != null )
        {
            return;
        }
        CustomAttributeEntry customAttributeEntry = new CustomAttributeEntry(attrId);
        // getHandler fills this status when it cannot supply a handler, so it is logged in that
        // case.
        OperationStatus status = OperationStatus.getOkStatus();
        DefaultHandler handler = CustomAttributeRegistry.getRegistration(attrId).getHandler(status);

        if( handler == null )
        {
            ErrorLog.INSTANCE.log(status);
            return;
        }
        customAttributeEntry.addValue( handler.getDefaultValue() );
        newAttr.addOrReplaceCustomAttributeEntry( customAttributeEntry );
        executeSetOperation( newAttr );
    }

    @Override
    public boolean isEnabled()
    {
        if (!super.isEnabled())
        {
            return false;
        }

        IDataNode node = getNode();

        if (node == null)
        {
            return false;
        }

        // The "splittag" attribute gets an extra read-only check on the node; for every other id
        // only the base rules and the already-set check apply.
        if ("splittag".equals( attrId ) &&
            AttributeUtility.isReadOnly( node , ImplConfigClassAttribute.ConfigClass.TYPE.VALUE, 2048, OperationStatus.getOkStatus()))
        {
            return false;
        }
        // Disabled once the node already carries a value for this id, so each attribute can be
        // added only once.
        return !CustomDataAttribute.isValueSet( node , attrId );
    }
}
