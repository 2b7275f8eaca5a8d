package lorviDex.param;

import java.util.HashMap;
import java.util.Map;

/**
 * An entry of a model's list of pages or sources: the id of what it opens (a page, a source
 * type), its label, the key of its settings and named properties (such as the source id "mtxId").
 */
public class ParamDescriptor {
    public final int id;
    public final String label;
    /** The key of the settings the entry opens; null where it opens none. */
    public String key;
    private final Map<String, Object> properties = new HashMap<>();

    public ParamDescriptor(int id, String label) {
        this.id = id;
        this.label = label;
    }

    /** Sets a property and returns the descriptor, so properties can be chained. */
    public ParamDescriptor withProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    /** A property, or null where it is not set. */
    public Object getProperty(String name) {
        return properties.get(name);
    }
}
