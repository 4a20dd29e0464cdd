/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import lorlara.tresos.datamodel2.data.DataModel;

/** The root of a data model: holds the schema and data trees as its children. */
public class RootNode extends AbstractNode {

    private final DataModel m_model;

    public RootNode(DataModel model) {
        super("", registerInternedType("ROOT"));
        m_model = model;
    }

    @Override
    public DataModel getDataModel() {
        return m_model;
    }
}
