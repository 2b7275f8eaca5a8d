package lorviDex.sicontrols;

import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.sisection.SiSectionBuilder;

/**
 * Stand-in: the parametric EQ of a Soundcraft Si strip; it has no bands and no on switch, since
 * the Si parameter map of the EQ is not part of this build.
 */
public final class SiBandGroup extends BandGroup {

    public SiBandGroup(SiSectionBuilder<?, ?> section, boolean multiChannel) {
        super(section);
        setType(PARAMETRIC);
        setBands(new FilterNode[0]);
    }
}
