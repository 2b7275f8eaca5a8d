package lorviDex.render;

import lorviDex.channel6.MicSettings;
import lorviDex.lazy.LazyValue;
import lorviDex.menu.ModelNode;
import lorviDex.strips.ChannelStrip;

/**
 * Mic gain and phantom power of a strip whose preamp belongs to the strip itself (Ui12, Ui16): the
 * mic settings under the strip's "mic" node, or defaults when it has none.
 */
public final class BasicStripValue extends LazyValue {
    private final ChannelStrip strip;

    public BasicStripValue(ChannelStrip strip) {
        this.strip = strip;
    }

    @Override
    protected MicSettings createValue() {
        final ModelNode mic = this.strip.config == null ? null : this.strip.config.getChildGroup("mic");
        if (mic instanceof MicSettings) {
            final MicSettings settings = (MicSettings) mic;
            return new MicSettings(settings.gain, settings.phantom);
        }
        return new MicSettings();
    }

    @Override
    protected void onFirstListener() {
    }

    @Override
    protected void onNoListeners() {
    }
}
