package lorviDex.options;

import lorviDex.param.Parameter;

/**
 * A strip input link made of a source parameter and, where the console has one, a group
 * parameter. P is the type of the source parameter.
 */
@SuppressWarnings("rawtypes")
public class LinkItem<P extends Parameter> extends LinkBase {
    private final Parameter index;
    private final Parameter type;
    private final String name;

    public LinkItem(P index, String name) {
        this(index, null, name);
    }

    public LinkItem(P index, Parameter type, String name) {
        this.index = index;
        this.type = type;
        this.name = name;
    }

    /** A slot over the values of the link, whose choice is held back until it is applied. */
    public static Slot of(LinkBase link) {
        return Slot.of(link);
    }

    @Override
    public Parameter indexParam() {
        return this.index;
    }

    @Override
    public Parameter typeParam() {
        return this.type;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
