package lorviDex.gate;

/**
 * Stand-in: the Wave Designer transient shaper as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class WaveDesigner extends GateModel {

    public WaveDesigner(GateProcessor processor) {
        super(processor, "Wave Designer");
    }
}
