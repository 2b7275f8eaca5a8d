package lorviDex.keys;

import lorviDex.dynamics2.ParamIds;

/**
 * Model keys of the strip sections that a family's menu names by a key of its own.
 */
public final class KeyTable {

    private KeyTable() {
    }

    /** Keys of the insert sections of a strip. */
    public static final class Insert {
        /** The strip's first insert, under the model key of the insert section. */
        public static final ParamIds.Name DEFAULT = ParamIds.InsertParams.SECTION;

        private Insert() {
        }
    }
}
