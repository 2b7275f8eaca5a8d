package lorviDex.gate;

/**
 * Stand-in: the auto rider as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class AutoRider extends GateModel {

    public AutoRider(GateProcessor processor) {
        super(processor, "Auto Rider");
    }
}
