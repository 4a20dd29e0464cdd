/*
 * Maps a data model's active selectable variant to the error-log variant with the same name. A
 * null model, or a model with no active variant, gives INVARIANT.
 */
package lorlara.tresos.launcher2.variants;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.variants.Selectable;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.util.OperationStatus;

public class VariantHelper {

	private VariantHelper() {
		// hide constructor, utility class
	}

	public static ErrorLogEntry.Variant getVariant(DataModel model) {
		if (model == null) {
			return ErrorLogEntry.Variant.INVARIANT;
		}
		Selectable activeVariant = model.getVariantStructure().getActiveSelectableVariant(OperationStatus.getOkStatus());
		if (activeVariant == null) {
			return ErrorLogEntry.Variant.INVARIANT;
		}

		return ErrorLogEntry.Variant.get(activeVariant.getName());
	}

}
