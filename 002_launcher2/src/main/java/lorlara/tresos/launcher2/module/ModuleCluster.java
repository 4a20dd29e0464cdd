package lorlara.tresos.launcher2.module;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A configuration module cluster.
 * <p>
 * A module cluster is a group of modules.
 * <p>
 * This class is not intended to be extended by clients.
 */
public class ModuleCluster {

    private String m_name;
    private String [] m_moduleIds;
    
    /**
     * The stored ids are sorted by module label with the default-locale Collator, so the display
     * order does not depend on input order. Every id is looked up in ModuleRegistry.
     */
    public ModuleCluster(String clusterName, String[] moduleIds) {
        m_name = clusterName;
        int len = moduleIds.length;
        ModuleRegistry[] regs = new ModuleRegistry[len];
        for (int i = 0; i < len; i++) {
            String moduleId = moduleIds[i];
            regs[i] = ModuleRegistry.getModuleRegistration(moduleId);
        }
        Arrays.sort(regs, 0, moduleIds.length, new Comparator<ModuleRegistry>() {
            private Collator col = Collator.getInstance();

            @Override
            public int compare(ModuleRegistry o1, ModuleRegistry o2) {
                return col.compare(o1.getLabel(), o2.getLabel());
            }
        });
        m_moduleIds = new String[len];
        for (int i = 0; i < len; i++) {
            m_moduleIds[i] = regs[i].getId();
        }
    }
    
    
    /** @return the name of this cluster */
    public String getName() {
        return m_name;
    }
    
    /** @return the module-ids in this cluster */
    public String[] getModuleIds() {
        // Returns the internal array itself, so changes to it change this cluster.
        return m_moduleIds;
    }
    
    @Override
    public String toString() {
        return getName();
    }
    
}
