package lorviDex.gate;

/**
 * Stand-in: the BDX902 de-esser emulation as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class Bdx902DeEsser extends GateModel {

    public Bdx902DeEsser(GateProcessor processor) {
        super(processor, "BDX902 DeEsser");
    }
}
