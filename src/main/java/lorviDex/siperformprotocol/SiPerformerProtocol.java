/*
 * Device description for the Si Performer: it gives the display name, creates a SiPerformerBase
 * session as its input and reports a single output range from RangeFactory.create(2, 0), with each
 * call returning a new object.
 */
package lorviDex.siperformprotocol;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.siperform.SiPerformerBase;

public final class SiPerformerProtocol extends Device {
    public SiPerformerProtocol(MixerModel profile) {
        super(profile);
    }

    @Override public final String getName() {
        return "Si Performer";
    }
    @Override public final DataSource<?> createInput() {
        return new SiPerformerBase(this);
    }

    @Override public final Range[] getOutputs() {
        return new Range[] {RangeFactory.create(2, 0)};
    }
}
