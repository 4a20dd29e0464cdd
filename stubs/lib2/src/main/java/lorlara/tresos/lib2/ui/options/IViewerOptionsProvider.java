/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.ui.options;

/** A source of named viewer options (typed values that can be read, written, loaded and saved). */
public interface IViewerOptionsProvider {
    boolean hasOptions(String option);

    Boolean getBoolean(String option);

    Float getFloat(String option);

    Integer getInteger(String option);

    String getString(String option);

    boolean isWritable(String option);

    void setBoolean(String option, boolean value);

    void setFloat(String option, float value);

    void setInteger(String option, int value);

    void setString(String option, String value);

    void load();

    void save();
}
