/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.utility;

import java.util.Map;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.utility.DataModelLoadSaveUtility;

import lorlara.tresos.lib2.util.OperationStatus;

/** Loading AUTOSAR configuration files (the content type is taken from the file name when not given). */
public class ASLoadSaveUtility {
    public static AbstractResource load(URI uri, DataModel model, Map<String, String> options, ContentType contentType,
            OperationStatus status) {
        return DataModelLoadSaveUtility.load(uri, model, options, uri.autoDetectContentType(contentType, status), status);
    }
}
