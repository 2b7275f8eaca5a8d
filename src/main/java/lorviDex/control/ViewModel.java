package lorviDex.control;

/**
 * The reading of a channel-strip dynamics section of an effect as it is shown: the console sends
 * the gain reduction in dB already.
 */
public final class ViewModel implements BandControl {
    @Override
    public float toDb(float value) {
        return value;
    }
}
