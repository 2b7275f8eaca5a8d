package lorviDex.gate;

/**
 * Stand-in: the Soul Warmth preamp emulation as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class SoulWarmthPre extends GateModel {

    public SoulWarmthPre(GateProcessor processor) {
        super(processor, "Soul Warmth Pre");
    }
}
