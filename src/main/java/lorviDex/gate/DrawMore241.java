package lorviDex.gate;

/**
 * Stand-in: the Draw More 241 compressor emulation as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class DrawMore241 extends GateModel {

    public DrawMore241(GateProcessor processor) {
        super(processor, "Draw More 241");
    }
}
