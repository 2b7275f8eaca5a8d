package lorviDex.effects5;

import lorviDex.channel6.DataSource;

/**
 * Stand-in: the FX engines of the Soundcraft Ui24; like {@link FxRackBase}, its racks offer no
 * effects in this build.
 */
public final class FxRack extends FxRackBase {

    public FxRack(final DataSource<?> source) {
        super(source);
    }
}
