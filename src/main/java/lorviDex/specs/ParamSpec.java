package lorviDex.specs;

import lorviDex.param.ParamDescriptor;

/**
 * An entry of a model's setup list: the page it opens, its label and the key of the settings it
 * holds.
 */
public class ParamSpec extends ParamDescriptor {

    public ParamSpec(int id, String label, String key) {
        super(id, label);
        this.key = key;
    }
}
