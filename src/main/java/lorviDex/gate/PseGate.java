package lorviDex.gate;

/**
 * Stand-in: the PSE as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class PseGate extends GateModel {

    public PseGate(GateProcessor processor) {
        super(processor, "PSE");
    }
}
