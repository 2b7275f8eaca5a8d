package lorviDex.setup;

import lorviDex.specs.ParamSpec;

/**
 * An entry of a console's setup list: the activity it opens, its label and the key of its settings.
 */
public class SetupEntry extends ParamSpec {

    public SetupEntry(int id, String label, String key) {
        super(id, label, key);
    }
}
