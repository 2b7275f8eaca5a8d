package lorviDex.aho;

import lorviDex.signal.Signal;

/**
 * A plain object of the console's object tree: the registry gives it a type id, a name and an
 * index; typed views (slot ids, text ids) built over a registered object take over its identity.
 */
public class BaseParam implements Signal {
    private int typeId = -1;
    private String name;
    protected int index = -1;

    public BaseParam() {
    }

    /** A view over the given registered object, with its id, name and index. */
    public BaseParam(final Signal signal) {
        if (signal != null) {
            this.init(signal.getTypeId(), signal.getName(),
                    signal instanceof BaseParam ? ((BaseParam) signal).index : -1);
        }
    }

    @Override
    public void init(final int typeId, final String name, final int index) {
        this.typeId = typeId;
        this.name = name;
        this.index = index;
    }

    @Override
    public int getTypeId() {
        return this.typeId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Takes over the identity (type id, name and index) of a registered object, so that this view
     * addresses that object, and returns this view.
     */
    @SuppressWarnings("unchecked")
    public final <X extends Signal> X bind(final Signal signal) {
        this.init(signal.getTypeId(), signal.getName(), signal instanceof BaseParam ? ((BaseParam) signal).index : -1);
        return (X) this;
    }

    /** The same as {@link #bind}. */
    public final BaseParam bindSignal(final Signal signal) {
        return this.bind(signal);
    }

    /** The same as {@link #bind}. */
    public final BaseParam attach(final Signal signal) {
        return this.bind(signal);
    }

    /** The channel index the object belongs to, -1 for objects tied to no channel. */
    public int getIndex() {
        return this.index;
    }

    /** The address under which the object's parameters and texts are kept. */
    @Override
    public String getPrefix() {
        return String.valueOf(this.typeId);
    }

    /** The address of the text at the given id of this object, or null for id -1 (no text). */
    public String textOf(final int id) {
        return id < 0 ? null : this.getPrefix() + "/" + id;
    }

    public String textAt(final int id) {
        return this.textOf(id);
    }

    /** The same as {@link #textOf}. */
    public String lookupText(final int id) {
        return this.textOf(id);
    }
}
