/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import org.eclipse.core.runtime.IContributor;

import lorlara.tresos.lib2.util.DefaultOperationStatusEnrichFormatter;

/** Shows IContributor parameters of statuses by the contributing plug-in's name. */
public class ContributorOperationStatusFormatter extends DefaultOperationStatusEnrichFormatter {

    @Override
    public boolean canFormatParameter(Object parameter) {
        return parameter instanceof IContributor;
    }

    @Override
    public String formatParameter(Object parameter, boolean localized, boolean brief) {
        if (!(parameter instanceof IContributor)) {
            return String.valueOf(parameter);
        }
        return getShortenedString(((IContributor) parameter).getName(), brief);
    }
}
