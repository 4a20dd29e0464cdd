/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed command line: options "-name" (flags, or followed by one value; an option with values
 * may repeat) and the positional arguments in between. The arguments from varArgStart on are the
 * variable arguments.
 */
public class CommandLineOptions {

    private final Map<String, List<String>> m_options = new LinkedHashMap<>();
    private final List<String> m_arguments = new ArrayList<>();
    private final int m_varArgStart;

    /**
     * @throws IllegalArgumentException for an unknown option or an option without its value
     */
    public CommandLineOptions(String[] args, String[] flagOptions, String[] valueOptions, int varArgStart)
            throws IllegalArgumentException {
        m_varArgStart = varArgStart;
        List<String> flags = flagOptions == null ? List.of() : Arrays.asList(flagOptions);
        List<String> values = valueOptions == null ? List.of() : Arrays.asList(valueOptions);
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (arg.length() > 1 && arg.startsWith("-")) {
                String name = arg.replaceFirst("^--?", "");
                if (flags.contains(name)) {
                    m_options.computeIfAbsent(name, n -> new ArrayList<>());
                } else if (values.contains(name)) {
                    if (i + 1 >= args.length) {
                        throw new IllegalArgumentException("option " + arg + " needs a value");
                    }
                    m_options.computeIfAbsent(name, n -> new ArrayList<>()).add(args[++i]);
                } else {
                    throw new IllegalArgumentException("unknown option " + arg);
                }
            } else {
                m_arguments.add(arg);
            }
        }
    }

    public boolean hasOption(String name) {
        return m_options.containsKey(name);
    }

    /** The (first) value of the option, or null. */
    public String getOptionValue(String name) {
        List<String> v = m_options.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** All values given for the option, in order (empty if none). */
    public String[] getOptionValues(String name) {
        List<String> v = m_options.get(name);
        return v == null ? new String[0] : v.toArray(new String[0]);
    }

    public int getArgumentSize() {
        return m_arguments.size();
    }

    public String getArgumentAt(int index) {
        return m_arguments.get(index);
    }

    /** The positional arguments from varArgStart on (none when varArgStart is negative). */
    public String[] getVarArgument() {
        if (m_varArgStart < 0 || m_varArgStart >= m_arguments.size()) {
            return new String[0];
        }
        return m_arguments.subList(m_varArgStart, m_arguments.size()).toArray(new String[0]);
    }
}
