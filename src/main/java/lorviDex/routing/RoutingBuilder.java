package lorviDex.routing;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;

/**
 * Stand-in: assigns the strips of a channel type of a console of the
 * {@code routing6.EffectProcessor} family to the sets its mode (voice or DCA mode) gives. Which
 * sets a mode gives is not known to this build, so it assigns nothing.
 */
public final class RoutingBuilder {

    public RoutingBuilder(DataSource<?> source) {
    }

    public void assign(Channel channel, int mode) {
    }
}
