package lorviDex.band;

import lorviDex.param.Parameter;

/**
 * Names which editor shows a section of a strip (an EQ, the gate, the dynamics): the value that
 * picks the section's model, whose choices name the editors.
 */
public final class BandRef {
    private final Parameter<Integer> parameter;

    public BandRef(Parameter<Integer> parameter) {
        this.parameter = parameter;
    }

    /** The value that picks the model. */
    public Parameter<Integer> getParameter() {
        return this.parameter;
    }

    /** The same as {@link #getParameter}. */
    public Parameter<Integer> key() {
        return this.parameter;
    }
}
