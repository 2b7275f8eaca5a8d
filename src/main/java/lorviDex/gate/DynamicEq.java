package lorviDex.gate;

/**
 * Stand-in: the dynamic EQ as a model of the channel gate; see {@link GateModel} for what it shows.
 */
public final class DynamicEq extends GateModel {

    public DynamicEq(GateProcessor processor) {
        super(processor, "Dynamic EQ");
    }
}
