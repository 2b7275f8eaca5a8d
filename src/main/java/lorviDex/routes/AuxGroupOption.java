package lorviDex.routes;

import lorviDex.param.Parameter;
import lorviDex.routing13.InputRouting;
import lorviDex.routing13.RoutingBase;

/**
 * The eight aux input channels ("Aux In") as routing choices: aux 1 to 6 and the talkback
 * inputs. The target holds the single aux block parameter.
 */
public class AuxGroupOption extends InputGroupOption {

    private static final InputRouting.AuxInputRange NAMES = new InputRouting.AuxInputRange(0, CHANNELS);

    public AuxGroupOption(RoutingBase owner, String label, int data,
            Parameter<Parameter<Integer>[]> target) {
        super(owner, label, data, target);
    }

    @Override
    protected int blockIndex() {
        return 0;
    }

    @Override
    protected String channelLabel(int k) {
        return NAMES.channelName(k);
    }
}
