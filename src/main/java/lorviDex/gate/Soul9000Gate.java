package lorviDex.gate;

/**
 * Stand-in: the Soul 9000 gate emulation as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class Soul9000Gate extends GateModel {

    public Soul9000Gate(GateProcessor processor) {
        super(processor, "Soul 9000 Gate");
    }
}
