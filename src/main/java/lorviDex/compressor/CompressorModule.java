package lorviDex.compressor;

import lorviDex.bus.Bus;
import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.channelstrip.ProcessorBase;
import lorviDex.control.BandControl;
import lorviDex.control.ViewModel;

/**
 * A dynamics section (gate, compressor, level) of a channel-strip effect: the strip gives its on
 * switch, trim and state reading; the section's own values start at the given slot of the
 * effect's parameters. The control the section makes turns its state reading into dB.
 */
public abstract class CompressorModule extends ProcessorBase<BaseChannelStrip> {
    /** The first of the effect's parameter slots the section uses. */
    protected final int firstSlot;

    public CompressorModule(BaseChannelStrip strip, int firstSlot) {
        super(strip);
        this.firstSlot = firstSlot;
        final Bus state = getState();
        if (state != null) {
            state.curve = getActiveControl();
        }
    }

    /** The control of the section's state reading. */
    public BandControl createControl() {
        return new ViewModel();
    }

    public BandControl createBandControl() {
        return createControl();
    }

    @Override
    protected final BandControl createProcessor() {
        return createBandControl();
    }
}
