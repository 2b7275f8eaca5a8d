package lorviDex.mixer;

import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.routing.RoutingSpec;

/**
 * The value contexts of a console whose strips send to mix buses and FX sends from a selectable
 * tap point: the routing spec's contexts plus the tap choices of each kind of send.
 */
public abstract class MixerRoutingSpec extends RoutingSpec {

    protected MixerRoutingSpec(DataSource<?> source) {
        super(source);
    }

    /** The tap points a send to a mix bus offers. */
    public abstract Context mixTap();

    /** The tap points a send to an FX send offers. */
    public abstract Context fxTap();
}
