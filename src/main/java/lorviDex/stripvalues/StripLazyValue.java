package lorviDex.stripvalues;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.lazy.LazyValue;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the value behind a strip of a console of the {@code routing6.EffectProcessor} family
 * (by tag, such as the mic input it takes). Which input a strip takes is not known to this build,
 * so the value is none.
 */
public final class StripLazyValue extends LazyValue {

    public StripLazyValue(DataSource<?> source, ChannelStrip strip, int tag) {
    }

    @Override
    protected MicSettings createValue() {
        return null;
    }

    @Override
    protected void onFirstListener() {
    }

    @Override
    protected void onNoListeners() {
    }
}
