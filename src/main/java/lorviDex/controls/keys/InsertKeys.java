package lorviDex.controls.keys;

import lorviDex.dynamics2.ParamIds;

/**
 * The key of a strip's insert in the model tree; a second insert takes the key with a suffix.
 */
public final class InsertKeys {
    public static final InsertKeys instance = new InsertKeys(ParamIds.insert);

    public final String id;

    private InsertKeys(String id) {
        this.id = id;
    }
}
