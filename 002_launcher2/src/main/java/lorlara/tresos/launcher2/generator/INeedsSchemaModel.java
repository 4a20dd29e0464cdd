/*
 * Lets an implementer receive a schema DataModel through one setter.
 */
package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.data.DataModel;

public interface INeedsSchemaModel {
	void setSchemaModel(DataModel dataModel);
}
