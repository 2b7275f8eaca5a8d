package lorviDex.views;

import lorviDex.param.ParamDescriptor;

/**
 * An entry of a model's list of pages or sources, built by a node factory: the id of what it
 * opens, its label and, for setup pages, the key of the settings it holds.
 */
public class MixerOption extends ParamDescriptor {

    public MixerOption(int id, String label) {
        super(id, label);
    }

    public MixerOption(int id, String label, String key) {
        super(id, label);
        this.key = key;
    }

    /** Sets a property and returns the entry, so properties can be chained. */
    public MixerOption with(String name, Object value) {
        withProperty(name, value);
        return this;
    }
}
