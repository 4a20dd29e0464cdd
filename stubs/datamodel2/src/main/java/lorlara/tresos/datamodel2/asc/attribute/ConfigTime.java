/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.attribute;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute.ConfigClass;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.lib2.util.OperationStatus;

/** The set of config classes that are editable in a data model (its configuration time). */
public class ConfigTime {
    /** Default: everything from pre-compile on is editable. */
    public static final ConfigTime CONFIG_TIME_DEFAULT = new ConfigTime(ConfigClass.PreCompile, ConfigClass.Link, ConfigClass.PostBuild);

    private static final Map<DataModel, ConfigTime> s_times = Collections.synchronizedMap(new WeakHashMap<>());

    private final EnumSet<ConfigClass> m_editable = EnumSet.noneOf(ConfigClass.class);

    public ConfigTime(ConfigClass... editableClasses) {
        if (editableClasses != null) {
            m_editable.addAll(Arrays.asList(editableClasses));
        }
    }

    /** The config time set on the model, or null. */
    public static ConfigTime get(DataModel model) {
        return model == null ? null : s_times.get(model);
    }

    /** Sets (or with null clears) the config time of the model. */
    public static void setConfigTime(DataModel model, ConfigTime configTime, OperationStatus status) {
        if (model == null) {
            return;
        }
        if (configTime == null) {
            s_times.remove(model);
        } else {
            s_times.put(model, configTime);
        }
    }

    /** Forgets the model's config time when the model is closed; the listener argument is unused. */
    public static void unregisterChangeListener(DataModel model, Object listener) {
        if (model != null) {
            s_times.remove(model);
        }
    }

    public boolean isEditable(ConfigClass configClass) {
        return m_editable.contains(configClass);
    }

    public Set<ConfigClass> getEditableConfigClasses() {
        return EnumSet.copyOf(m_editable);
    }

    /** True when the earliest editable class of this time comes before that of the other one. */
    public boolean isEarlier(ConfigTime other) {
        if (other == null) {
            return false;
        }
        return earliest() < other.earliest();
    }

    private int earliest() {
        for (ConfigClass c : ConfigClass.values()) {
            if (m_editable.contains(c)) {
                return c.ordinal();
            }
        }
        return ConfigClass.values().length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigTime && ((ConfigTime) o).m_editable.equals(m_editable);
    }

    @Override
    public int hashCode() {
        return m_editable.hashCode();
    }

    @Override
    public String toString() {
        return m_editable.toString();
    }
}
