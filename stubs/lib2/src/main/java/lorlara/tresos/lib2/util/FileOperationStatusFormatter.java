/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.io.File;

/** Shows File parameters by their absolute path; the enriched form links to the file. */
public class FileOperationStatusFormatter extends DefaultOperationStatusEnrichFormatter {

    @Override
    public boolean canFormatParameter(Object parameter) {
        return parameter instanceof File;
    }

    @Override
    public String formatParameter(Object parameter, boolean localized, boolean brief) {
        if (!(parameter instanceof File)) {
            return String.valueOf(parameter);
        }
        return getShortenedString(((File) parameter).getAbsolutePath(), brief);
    }

    @Override
    public String enrichFormatParameter(Object parameter, boolean localized, boolean brief) {
        if (!(parameter instanceof File)) {
            return String.valueOf(parameter);
        }
        File file = (File) parameter;
        return "<a href=\"" + file.getAbsoluteFile().toURI() + "\">" + formatParameter(file, localized, brief) + "</a>";
    }
}
