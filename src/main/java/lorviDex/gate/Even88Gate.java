package lorviDex.gate;

/**
 * Stand-in: the Even 88 gate emulation as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class Even88Gate extends GateModel {

    public Even88Gate(GateProcessor processor) {
        super(processor, "Even 88 Gate");
    }
}
