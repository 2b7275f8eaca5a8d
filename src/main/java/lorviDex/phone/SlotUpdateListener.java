package lorviDex.phone;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;

/**
 * Stand-in: keeps the strips of a channel type of a console of the
 * {@code routing6.EffectProcessor} family in step with the console's slot assignment of that type.
 * Which values hold the assignment is not known to this build, so it follows none.
 */
public final class SlotUpdateListener {

    public SlotUpdateListener(DataSource<?> source, Channel channel, int[] slots, int kind) {
    }
}
