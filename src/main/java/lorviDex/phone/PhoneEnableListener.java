package lorviDex.phone;

import lorviDex.channel6.DataSource;
import lorviDex.param.ParameterListener;

/**
 * Stand-in: follows the sends, gain and mute of the strips of a console of the
 * {@code routing6.EffectProcessor} family for its headphone outputs. What it changes when they
 * change is not known to this build, so it changes nothing.
 */
public final class PhoneEnableListener implements ParameterListener {
    /** The mixer whose strips it follows. */
    public final DataSource<?> source;

    public PhoneEnableListener(DataSource<?> source) {
        this.source = source;
    }

    @Override
    public void dataChanged(Object value, Object origin) {
    }
}
