package lorlara.tresos.launcher2.variants;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IActionFilter;

/**
 * Hands the variant action filter on for data nodes (registered in plugin.xml), so that the filter
 * "isVariantAffected" of the variant node actions reaches it.
 */
public class VariantActionFilterAdapterFactory implements IAdapterFactory {

	@Override
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		return adapterType == IActionFilter.class ? adapterType.cast(VariantActionFilterAdapter.getInstance()) : null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class<?>[] { IActionFilter.class };
	}
}
