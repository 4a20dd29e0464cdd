/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

/**
 * Renders status parameters of the kinds it accepts; registered with
 * OperationStatus.registerOperationStatusFormatter. The enriched form may carry links (HTML).
 */
public class DefaultOperationStatusEnrichFormatter {

    private static final int BRIEF_LENGTH = 60;

    public boolean canFormatParameter(Object parameter) {
        return false;
    }

    public String formatParameter(Object parameter, boolean localized, boolean brief) {
        return getShortenedString(String.valueOf(parameter), brief);
    }

    public String enrichFormatParameter(Object parameter, boolean localized, boolean brief) {
        return formatParameter(parameter, localized, brief);
    }

    /** In brief form a long text keeps only its end, led by "...". */
    protected static String getShortenedString(String text, boolean brief) {
        if (!brief || text == null || text.length() <= BRIEF_LENGTH) {
            return text;
        }
        return "..." + text.substring(text.length() - (BRIEF_LENGTH - 3));
    }
}
