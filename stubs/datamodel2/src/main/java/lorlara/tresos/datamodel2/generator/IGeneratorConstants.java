/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generator;

import java.io.FilenameFilter;

/** Constants of code generation. */
public interface IGeneratorConstants {

    /** Template files: every file whose name does not start with a dot. */
    FilenameFilter TEMPLATE_FILENAME_FILTER = (dir, name) -> !name.startsWith(".");

    /** The generation steps, run in the order PRE, DEFAULT, POST. */
    public static enum Step {
        PRE("pre", "Pre-generation"), DEFAULT("default", "Generation"), POST("post", "Post-generation");

        private final String m_var;
        private final String m_human;

        Step(String var, String human) {
            m_var = var;
            m_human = human;
        }

        /** The step of a variable/extension string ("pre", "default", "post"); DEFAULT when empty or unknown. */
        public static Step fromVarString(String s) {
            if (s != null) {
                for (Step step : values()) {
                    if (step.m_var.equalsIgnoreCase(s.trim()) || step.name().equalsIgnoreCase(s.trim())) {
                        return step;
                    }
                }
            }
            return DEFAULT;
        }

        public String toVarString() {
            return m_var;
        }

        public String toHumanReadableString() {
            return m_human;
        }

        @Override
        public String toString() {
            return m_var;
        }
    }
}
