package lorviDex.pathbase;

import lorviDex.pipeline.StageBuilder;

/**
 * Builds the addresses of the values of the strip a builder is making: the builder tells the
 * channel type (its target) and which strip of the type it is at (its count). Each console family
 * says which of its values have no address of their own.
 */
public abstract class AbstractPaths {
    /** The builder of the strips the paths are for. */
    protected final StageBuilder<?> binding;
    /** The same builder as {@link #binding}. */
    protected final StageBuilder<?> target;

    protected AbstractPaths(StageBuilder<?> binding) {
        this.binding = binding;
        this.target = binding;
    }

    /** The address of the send at the index; "" where sends have no address of their own. */
    public abstract String getEmptyPath(int index);

    /** The address of the return at the index; "" where returns have none. */
    public abstract String getNullPath(int index);

    /** The address of the group assignment; "" where it has none. */
    public abstract String getBlankPath();
}
