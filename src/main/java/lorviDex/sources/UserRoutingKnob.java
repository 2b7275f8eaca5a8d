package lorviDex.sources;

import lorviDex.param.Parameter;
import lorviDex.routes.AuxGroupOption;
import lorviDex.routing13.UserRouting;

/**
 * The aux input channels of a console with user routing.
 */
public final class UserRoutingKnob extends AuxGroupOption {

    public UserRoutingKnob(UserRouting owner, String label, int data,
            Parameter<Parameter<Integer>[]> target) {
        super(owner, label, data, target);
    }
}
