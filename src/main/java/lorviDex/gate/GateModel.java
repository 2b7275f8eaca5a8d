package lorviDex.gate;

import lorviDex.control.Control;

/**
 * Stand-in: one model of a channel gate (gate, ducker or one of the console's emulations) as made by
 * {@link GateProcessor}; it has the gate's on switch and model choice and the model's name. Which of
 * the gate's nine generic values stands for which setting of a model is not known in this build,
 * so a model shows none of them.
 */
public class GateModel extends Control {
    public final GateProcessor processor;
    /** The name of the model, as the model choice lists it. */
    public final String name;

    public GateModel(GateProcessor processor) {
        this(processor, "Gate");
    }

    protected GateModel(GateProcessor processor, String name) {
        this.processor = processor;
        this.name = name;
        if (processor.getOn() != null) {
            setEnabled(processor.getOn());
        }
        if (processor.getModelParam() != null) {
            setMode(processor.getModelParam());
        }
    }

    @Override
    public String displayName() {
        return name;
    }

    /** The ducker model of the gate. */
    public static final class Ducker extends GateModel {

        public Ducker(GateProcessor processor) {
            super(processor, "Ducker");
        }
    }
}
