package lorviDex.gate;

/**
 * Stand-in: the combination of PSE and LA leveler as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class PseLaCombo extends GateModel {

    public PseLaCombo(GateProcessor processor) {
        super(processor, "PSE / LA");
    }
}
