package lorviDex.strips;

import lorviDex.param.Parameter;

/**
 * The DCA assignment of a strip: which DCAs the strip belongs to, and whether one of them mutes
 * it.
 */
public final class DcaAssignment {
    /** The DCAs the strip belongs to, in a form {@link lorviDex.state.StateChecker} reads. */
    public final Parameter<?> assignments;
    /** On while a DCA the strip belongs to is muted. */
    public final Parameter<Boolean> dcaMuted;

    public DcaAssignment(final Parameter<?> assignments, final Parameter<Boolean> dcaMuted) {
        this.assignments = assignments;
        this.dcaMuted = dcaMuted;
    }

    /** The assignments, as a value that listeners can watch for any change. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Parameter<Object> assignmentParam() {
        return (Parameter) assignments;
    }
}
