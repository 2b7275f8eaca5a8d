/*
 * Declares eight controls in slots 0 to 7 after binding the main bus under MAIN. Unlike the other
 * reverbs in this package, it builds its own predelay, lo cut and hi cut rather than reusing
 * HallReverb's types.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class ShimmerReverb extends EffectBase {

    public ShimmerReverb(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        bind(ParamIds.MAIN, host.mainBus);
        // Predelay spans 0 to 250 ms with no decimals.
        add("pDly", host.params[0].create(new FloatParam("Pre Dly.", 0f, 250f, 1f, " ms", 0, 0f)));
        add("size", host.params[1].create(new FloatParam("Size", 1f, 50f, 1f, "", 0, 0f)));
        add("decay", host.params[2].create(new ExpFloatParam("Decay", 1f, 20f, 100f, " s", 2, 0f)));
        // Lo-Cut runs 25 to 250 Hz and Hi-Cut 500 to 7000 Hz, so the two ranges never overlap.
        add("lc", host.params[3].create(new ExpFloatParam("Lo-Cut", 25f, 250f, 50f, " Hz", 0, 0f)));
        add("hi", host.params[4].create(new ExpFloatParam("Hi-Cut", 500f, 7000f, 50f, " Hz", 0, 0f)));
        // Damping, shimmer and shine share DelayReverbEffect's percent type.
        add("damping", host.params[5].create(new DelayReverbEffect.PercentParam("Damping")));
        add("shimmer", host.params[6].create(new DelayReverbEffect.PercentParam("Shimmer")));
        add("shine", host.params[7].create(new DelayReverbEffect.PercentParam("Shine")));
    }

    @Override
    public final String getDisplayName() {
        return "Shimmer Reverb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_shimmer_sm";
    }
}
