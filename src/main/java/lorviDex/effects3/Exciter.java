/*
 * Declares the exciter's seven controls, each bound by key to the stateStore binding slot that
 * matches its position, 0 through 6. Also reports fixed name, category and preset strings.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.format.Format;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;

public final class Exciter extends EffectBase
{
    public Exciter(EffectHost effectHost)
    {
        super(effectHost);
    }

    @Override
    public final void declareParams()
    {
        // Tune is exponential between 1,000 and 10,000. Its formatDisplay passes the incoming
        // parameter value through toValue before formatting it as a frequency, so the text shows
        // the mapped value rather than the raw one.
        bind("tune", this.stateStore.bindings[0].createParam(
            new ExpFloatParam("Tune", 1_000, 10_000, 50, "", 0, 0)
            {
                @Override
                public String formatDisplay(float paramValue)
                {
                    return Format.formatFrequency(toValue(paramValue));
                }
            }));
        bind("peak", this.stateStore.bindings[1].createParam(new DelayReverbEffect.PercentParam("Peak")));
        bind("zfill", this.stateStore.bindings[2].createParam(new DelayReverbEffect.PercentParam("Z-Fill")));
        // Timbre is the only plain linear range, from -50 to 50; the other level controls reuse
        // PercentParam.
        bind("timbre", this.stateStore.bindings[3].createParam(new FloatParam("Timbre", -50, 50, 1, "", 0, 0)));
        bind("harmonics", this.stateStore.bindings[4].createParam(new DelayReverbEffect.PercentParam("Harm")));
        bind("mix", this.stateStore.bindings[5].createParam(new DelayReverbEffect.PercentParam("Mix")));
        bind("solo", this.stateStore.bindings[6].createToggle("Solo"));
    }

    @Override
    public final String getDisplayName()
    {
        return "Exciter";
    }

    @Override
    public final String getCategory()
    {
        return "Spatial";
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_exciter_sm";
    }
}
