/*
 * Device description for the Si Impact V2.0: it gives the display name, creates a
 * SiImpactV2Session as its input and reports a single output range from RangeFactory.create(2, 0),
 * with each call returning a new object.
 */
package lorviDex.siprotocol;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.siimpact.SiImpactV2Session;

public final class SiImpactV2Protocol extends Device {
    public SiImpactV2Protocol(MixerModel profile) {
        super(profile);
    }

    @Override public final String getName() {
        return "Si Impact V2.0";
    }
    @Override public final DataSource<?> createInput() {
        return new SiImpactV2Session(this);
    }

    @Override public final Range[] getOutputs() {
        return new Range[] {RangeFactory.create(2, 0)};
    }
}
