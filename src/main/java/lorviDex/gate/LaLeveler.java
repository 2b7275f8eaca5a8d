package lorviDex.gate;

/**
 * Stand-in: the LA leveler emulation as a model of the channel gate; see {@link GateModel} for what
 * it shows.
 */
public final class LaLeveler extends GateModel {
    /** The variant of the leveler (0 for the plain one). */
    public final int variant;

    public LaLeveler(GateProcessor processor, int variant) {
        super(processor, "LA Leveler");
        this.variant = variant;
    }
}
