package lorviDex.gate;

/**
 * Stand-in: the 76 limiter amp emulation as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class Limiter76 extends GateModel {

    public Limiter76(GateProcessor processor) {
        super(processor, "76 Limiter Amp");
    }
}
