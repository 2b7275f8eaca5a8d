package lorviDex.options;

import lorviDex.param.Parameter;

/**
 * One input link of a strip: the parameter that picks the source item and the one that picks its
 * group (type), under a name.
 */
@SuppressWarnings("rawtypes")
public abstract class LinkBase {
    public abstract Parameter indexParam();

    public abstract Parameter typeParam();

    public abstract String getName();

    public final Parameter item() {
        return this.indexParam();
    }

    public final Parameter group() {
        return this.typeParam();
    }
}
