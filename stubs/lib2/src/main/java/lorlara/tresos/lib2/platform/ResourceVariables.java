/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Substitutes ${name} variables in paths: ${workspace} is the workspace folder, any other name is looked up
 * as a Java system property, then as an environment variable. An unknown name is reported in the status
 * and left in the text.
 */
public final class ResourceVariables {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

    private ResourceVariables() {
    }

    public static String substituteVariables(String text, OperationStatus status) {
        return substituteVariables(text, true, status);
    }

    /** With osSeparators the separators of the result are those of this system. */
    public static String substituteVariables(String text, boolean osSeparators, OperationStatus status) {
        if (text == null) {
            return null;
        }
        Matcher matcher = VARIABLE.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            String name = matcher.group(1);
            String value = valueOf(name);
            if (value == null) {
                status.addStatus(PlatformOperationStatus.UNKNOWN_VARIABLE(name, text));
                value = matcher.group();
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(result);
        String substituted = result.toString();
        return osSeparators ? substituted.replace(File.separatorChar == '/' ? '\\' : '/', File.separatorChar)
                : substituted;
    }

    /** The lower-case name of the operating system, e.g. "linux" or "windows 10". */
    public static String getOSName() {
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
    }

    private static String valueOf(String name) {
        if ("workspace".equals(name)) {
            try {
                return ResourceUtils.getRootDir();
            } catch (FrameworkException e) {
                return null;
            }
        }
        String value = System.getProperty(name);
        return value != null ? value : System.getenv(name);
    }
}
