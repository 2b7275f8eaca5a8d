package lorviDex.qumixer;

import lorviDex.channel6.ChannelSpec;
import lorviDex.qulayout.QuChannelSpec;

/**
 * Hardware spec class. Only for Qu24. Other mixer models have their own Mixer subclass too.
 */
public class Mixer24 extends Mixer16 {

    /**
     * Read by the Mixer16 constructor. Qu24 has 24 inputs, 4 FX sends, 2 stereo groups and 2
     * stereo matrices.
     */
    @Override
    protected int stripCount() {
        return 24;
    }

    /**
     * Final, so Mixer32 keeps 4 FX sends and 2 matrices.
     */
    @Override
    protected final int busCount() {
        return 4;
    }

    @Override
    protected int groupCount() {
        return 2;
    }

    @Override
    protected final int matrixCount() {
        return 2;
    }

    @Override
    public String getName() {
        return "qu24";
    }

    @Override
    public ChannelSpec createLayout() {
        return new QuChannelSpec();
    }
}
