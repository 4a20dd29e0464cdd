/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorlara.tresos.lib2.util.CommandLineOptions;

/**
 * The command line of one generator mode: its name (the first argument), its mode number, its
 * flag options (switches without value), its options with a value, how many words the command
 * line has at least and at most (the mode name included, -1 for no limit), where the variable
 * arguments start among the positional arguments (-1 for none), and whether -D properties may
 * follow.
 */
public class ECUCGeneratorCommandLineOptionConfig {
    private final String m_name;
    private final int m_mode;
    private final String[] m_flags;
    private final String[] m_params;
    private final int m_minArgs;
    private final int m_maxArgs;
    private final int m_varArgStart;
    private final boolean m_allowProperties;

    public ECUCGeneratorCommandLineOptionConfig(String name, int mode, String[] resourceOptions, String[] booleanOptions,
            String[] paramOptions, int minArgs, int maxArgs, int varArgStart, boolean allowProperties) {
        m_name = name;
        m_mode = mode;
        List<String> flags = new ArrayList<>();
        if (resourceOptions != null) flags.addAll(Arrays.asList(resourceOptions));
        if (booleanOptions != null) flags.addAll(Arrays.asList(booleanOptions));
        m_flags = flags.toArray(new String[0]);
        m_params = paramOptions == null ? new String[0] : paramOptions;
        m_minArgs = minArgs;
        m_maxArgs = maxArgs;
        m_varArgStart = varArgStart;
        m_allowProperties = allowProperties;
    }

    public boolean canHandleCmdLineMode(String mode) {
        return m_name.equalsIgnoreCase(mode);
    }

    public int getMode() {
        return m_mode;
    }

    /**
     * Parses the command line (args[0] is the mode name). Null when an option is unknown, lacks its
     * value or the number of arguments is out of range.
     */
    public CommandLineOptions createCommandLineOptions(String[] args) {
        List<String> rest = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            // -Dname=value are Java system properties, set when allowed
            if (args[i].startsWith("-D") && args[i].length() > 2 && !Arrays.asList(m_params).contains("D")) {
                if (!m_allowProperties) {
                    return null;
                }
                String p = args[i].substring(2);
                int eq = p.indexOf('=');
                System.setProperty(eq < 0 ? p : p.substring(0, eq), eq < 0 ? "true" : p.substring(eq + 1));
                continue;
            }
            rest.add(args[i]);
        }
        CommandLineOptions clo;
        try {
            clo = new CommandLineOptions(rest.toArray(new String[0]), m_flags, m_params, m_varArgStart);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int words = clo.getArgumentSize() + 1;
        if (words < m_minArgs || (m_maxArgs >= 0 && words > m_maxArgs)) {
            return null;
        }
        return clo;
    }
}
