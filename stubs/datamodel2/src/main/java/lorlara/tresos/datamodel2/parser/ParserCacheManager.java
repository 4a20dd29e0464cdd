/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.parser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Cache of parsed files (keyed by path and modification time), cleared before each generation run. */
public class ParserCacheManager {
    public static final ParserCacheManager INSTANCE = new ParserCacheManager();

    private final Map<String, Object> m_cache = new ConcurrentHashMap<>();

    public Object get(String key) {
        return m_cache.get(key);
    }

    public void put(String key, Object value) {
        m_cache.put(key, value);
    }

    public void clearCaches() {
        m_cache.clear();
    }
}
