package lorviDex.params;

import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.control.BandShape;
import lorviDex.dynamics2.ControlBase;
import lorviDex.phone.PhoneConfig;

/**
 * Stand-in: the builder of the PEQ section of a strip addressed through a per-type address table;
 * the addresses of the PEQ bands are nowhere in the code base, so it builds a PEQ section without
 * bands.
 */
public final class BandShapeFactory extends ControlBase<BandShape, PhoneConfig> {
    public BandShapeFactory(PhoneConfig config) {
        super(config);
    }

    public final BandShape create() {
        BandGroup section = new BandGroup(context);
        section.setBands(new FilterNode[0]);
        return section;
    }
}
