package lorviDex.ctrl;

import lorviDex.choice.ChoiceOption;
import lorviDex.clip.Clip;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.Sidechain;

/**
 * Stand-in: the key filter of an SQ channel's gate; the console's ids for its values are not in
 * this build, so it builds a sidechain without filter bands, source choices or values.
 */
public final class KeyFilterBuilder extends ControlBase<Sidechain, SqChannelContext> {
    /** The scope the key filter's values would be addressed under. */
    private final int scope;

    public KeyFilterBuilder(SqChannelContext context, int scope) {
        super(context);
        this.scope = scope;
    }

    @Override
    public final Sidechain build() {
        return new EmptyKeyFilter();
    }

    /** A sidechain that offers no sources. */
    static final class EmptyKeyFilter extends Clip {
        EmptyKeyFilter() {
            super(null);
        }

        @Override
        public final ChoiceOption<?>[] getSourceOptions() {
            return new ChoiceOption<?>[0];
        }
    }
}
