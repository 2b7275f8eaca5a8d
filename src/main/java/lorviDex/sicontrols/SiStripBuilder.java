package lorviDex.sicontrols;

import lorviDex.channels3.ChannelSlot;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.si.address.SiParamAddresses;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.sisection.SiSectionBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the fader, on switch and pan of a Soundcraft Si strip, whose Si parameter map is not
 * part of this build, so they are values of the app alone that reach no console. Its sends are
 * built for real: one per position of the send slots of the strip's channel type (mixes, then FX
 * sends; matrices for mixes and mains), each in the console object of its target
 * (SiParamAddresses.getSendAddr), which holds the levels of all sources, then their on switches,
 * then (for inputs and stereo inputs) their pans.
 */
public final class SiStripBuilder extends ChannelStripBuilder<SiSectionBuilder<?, ?>> {

    /** variant is 1 for the mono bus strip and 0 for every other; unused here. */
    public SiStripBuilder(SiSectionBuilder<?, ?> section, int variant) {
        super(section);
    }

    /** Marks the strip as one that sends to the mixes. */
    public SiStripBuilder prepare() {
        enableSends();
        return this;
    }

    /** Marks the strip as one that also feeds the mono bus. */
    public SiStripBuilder complete() {
        enableMono();
        return this;
    }

    @Override
    protected ChannelStrip create() {
        final ChannelStrip strip = new ChannelStrip();
        strip.setFader(Observables.of(0f, settings == null ? null : settings.faderScale));
        strip.setOn(Observables.of(Boolean.TRUE));
        strip.setPan(Observables.of(0f, settings == null ? null : settings.panScale));
        strip.sends = createSends();
        return strip;
    }

    /** One send per position of each send slot, numbered across the slots as the addresses count them. */
    private SendItem[] createSends() {
        final SiParamAddresses addresses = stage.getAddresses();
        final List<SendItem> sends = new ArrayList<>();
        if (addresses == null) {
            return new SendItem[0];
        }
        final boolean input = addresses.getMode() == 0 || addresses.getMode() == 1;
        for (ChannelSlot slot : stage.target.slots) {
            for (int i = 0; i < slot.getWidth(); i++) {
                final int n = sends.size();
                final int start = slot.channel.start;
                // A type outside the strip range (the FX sends, start -1) counts downward.
                final SendItem send = new SendItem(start < 0 ? start - i : start + i);
                final Parameter<Float> level = factory.create(addresses.getIndexedText(n, stage.count), 0f,
                        settings == null ? null : settings.sendLevel);
                timer.register(level);
                send.setLevel(level);
                final Parameter<Boolean> on = factory.create(addresses.getTextAt(n), true);
                timer.register(on);
                send.setOn(on);
                final String panAddress = input ? addresses.getSlotText(n) : null;
                if (panAddress != null) {
                    final Parameter<Float> pan = factory.create(panAddress, 0f, settings == null ? null : settings.panScale);
                    timer.register(pan);
                    send.setPan(pan);
                }
                sends.add(send);
            }
        }
        return sends.toArray(new SendItem[0]);
    }
}
