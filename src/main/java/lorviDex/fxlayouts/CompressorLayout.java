package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of a compressor effect, with the meter scale of its compressor family.
 *
 * @param <S> the scale type of the family
 */
public abstract class CompressorLayout<S> extends EffectLayout {
    protected final S scale;

    protected CompressorLayout(ScreenManager screen, S scale) {
        super(screen);
        this.scale = scale;
    }

    public final S getScale() {
        return scale;
    }
}
