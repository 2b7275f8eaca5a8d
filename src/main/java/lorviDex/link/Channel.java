package lorviDex.link;

import lorviDex.mixermodel.MixerBase;

/** Values of a monitor section that one control of the console drives together. */
public final class Channel {
    public final MixerBase.Control[] controls;

    private Channel(MixerBase.Control[] controls) {
        this.controls = controls;
    }

    public static Channel of(MixerBase.Control... controls) {
        return new Channel(controls);
    }
}
