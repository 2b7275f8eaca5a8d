package lorviDex.sicontrols;

import lorviDex.control.BandShape;
import lorviDex.sisection.SiSectionBuilder;

/**
 * Stand-in: the graphic EQ of a Soundcraft Si mix or matrix strip; it has no bands and no on
 * switch, since the Si parameter map of the graphic EQ is not part of this build.
 */
public final class SiBandShape extends BandShape {

    public SiBandShape(SiSectionBuilder<?, ?> section) {
        setType(GRAPHIC);
    }
}
