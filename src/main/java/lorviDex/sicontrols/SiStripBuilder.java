package lorviDex.sicontrols;

import lorviDex.observable.Observables;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.sisection.SiSectionBuilder;

/**
 * Stand-in: the mix section (fader, on, pan and sends) of a Soundcraft Si strip; since the Si
 * parameter map of that section is not part of this build, the fader, on switch and pan are values
 * of the app alone that reach no console, and the strip has no sends.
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
        strip.sends = new SendItem[0];
        return strip;
    }
}
