package lorviDex.qumixer;

import lorviDex.channel6.ChannelSpec;
import lorviDex.qulayout.QuChannelSpec;

/**
 * Hardware spec class. Only for Qu32. Other mixer models have their own Mixer subclass too.
 */
public final class Mixer32 extends Mixer24 {

    /**
     * Qu32 has 32 inputs and 4 stereo groups. Bus and matrix counts come from Mixer24 (4 and 2).
     */
    @Override
    protected final int stripCount() {
        return 32;
    }

    @Override
    protected final int groupCount() {
        return 4;
    }

    @Override
    public final String getName() {
        return "qu32";
    }

    @Override
    public final ChannelSpec createLayout() {
        return new QuChannelSpec();
    }
}
