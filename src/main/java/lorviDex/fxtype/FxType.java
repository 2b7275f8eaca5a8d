package lorviDex.fxtype;

/**
 * One kind of effect an effect rack can hold, known by the id the console stores as the rack's
 * effect type.
 */
public final class FxType {
    /** The id under which the console stores this effect type. */
    public final int id;
    /** The shown name of the effect type. */
    public final String name;

    public FxType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
