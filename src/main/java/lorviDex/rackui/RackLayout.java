package lorviDex.rackui;

import lorviDex.fx.RegionLayout;
import lorviDex.qumixer.MixerBase;

/**
 * Stand-in: the region layout of the MixRack patch ({@link RackController}): its "None" group (16)
 * and its FX group (26) are those of the controller's menus; it has no Dyn8 group (-1), and which
 * effect ids the strips of its channel types take is not known to this build, so it has no
 * regions.
 */
public final class RackLayout extends RegionLayout {
    public RackLayout(MixerBase mixer) {
        super(mixer);
    }

    @Override
    public int stride() {
        return 16;
    }

    @Override
    public int offset() {
        return 26;
    }

    @Override
    public int count() {
        return -1;
    }

    @Override
    public Region[] regions() {
        return new Region[0];
    }
}
