/*
 * Device description for the Si Impact: it gives the display name, creates a SiImpactSession as
 * its input and reports a single output range from RangeFactory.create(2, 0), with each call
 * returning a new object.
 */
package lorviDex.siprotocol;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.siimpact.SiImpactSession;

public final class SiImpactProtocol extends Device {
    public SiImpactProtocol(MixerModel profile) {
        super(profile);
    }

    @Override public final String getName() {
        return "Si Impact";
    }
    @Override public final DataSource<?> createInput() {
        return new SiImpactSession(this);
    }

    @Override public final Range[] getOutputs() {
        return new Range[] {RangeFactory.create(2, 0)};
    }
}
