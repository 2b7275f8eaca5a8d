/*
 * Processor section built around a channel strip. The constructor copies the strip's state, on,
 * trim, mute and send channel, if there is one, then asks the subclass for its active control.
 * Channel count and per-index enable calls are forwarded to the strip.
 */
package lorviDex.channelstrip;

import lorviDex.bus.Bus;
import lorviDex.control.BandControl;
import lorviDex.dynamics2.ProcessorSection;

public abstract class ProcessorBase<T extends BaseChannelStrip> extends ProcessorSection {
    public final T owner;
    public final Bus pathCache;

    public ProcessorBase(T channelStrip) {
        super(channelStrip.createState());
        this.pathCache = channelStrip.stateStore;
        setOn(channelStrip.getOn());
        setTrim(channelStrip.getTrim());
        setMute(channelStrip.getMute());
        SendChannel sendChannel;
        // The send channel is copied only when the strip has one; otherwise the section's own
        // default is kept.
        if ((sendChannel = channelStrip.sendChannel) != null) {
            setSendChannel(sendChannel);
        }
        // createProcessor runs before owner is assigned, so a subclass's createProcessor sees
        // owner as null and must not read it.
        activeControl = createProcessor();
        owner = channelStrip;
        localBus = new Bus();
    }

    protected abstract BandControl createProcessor();

    @Override
    public int channelCount() {
        return owner.channelCount();
    }

    @Override
    public final boolean isEnabledAt(int index) {
        return owner.isEnabledAt(index);
    }

    @Override
    public final void setEnabledAt(int index) {
        owner.setEnabledAt(index);
    }
}
