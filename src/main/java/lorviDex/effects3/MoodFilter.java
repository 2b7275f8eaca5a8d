/*
 * Declares a filter effect's fourteen controls on stateStore bindings 0 through 13, in slot order,
 * and returns fixed name, category and preset strings. Frequency and timing controls use
 * exponential specs, and mode selectors are float choices built from label arrays. Level controls
 * reuse RackAmp.LabeledParam and DelayReverbEffect.PercentParam.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.format.Format;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;

public final class MoodFilter extends EffectBase
{

    public MoodFilter(EffectHost effectHost)
    {
        super(effectHost);
    }

    @Override
    public final void declareParams()
    {
        // Base is exponential from 20 to 15,000. Its anonymous formatDisplay maps the parameter
        // value through toValue and shows it as a frequency.
        bind("base", this.stateStore.bindings[0].createParam(
            new ExpFloatParam("Base", 20, 15_000, 100, "", 0, 0)
            {
                @Override
                public String formatDisplay(float paramValue)
                {
                    return Format.formatFrequency(toValue(paramValue));
                }
            }));
        // Type offers four labels and slope two; both, like LFO wave, are float choices.
        bind("type", this.stateStore.bindings[1].createFloatChoice(new String[] { "LP", "HP", "BP", "NOTCH" }, "Type", 0));
        bind("slope", this.stateStore.bindings[2].createFloatChoice(new String[] { "12", "24" }, "Slope", 0));
        bind("reso", this.stateStore.bindings[3].createParam(new RackAmp.LabeledParam("Reso")));
        bind("drive", this.stateStore.bindings[4].createParam(new RackAmp.LabeledParam("Drive")));
        bind("env", this.stateStore.bindings[5].createParam(new DelayReverbEffect.PercentParam("Env")));
        // Attack, hold and release use the shared ParamIds.DynamicsParam keys instead of string
        // literals. They are exponential in ms: 10 to 250, 1 to 500 and 10 to 500.
        bind(ParamIds.DynamicsParam.ATTACK, this.stateStore.bindings[6].createParam(
            new ExpFloatParam("Attack", 10, 250, 100, " ms", 0, 0)));
        bind(ParamIds.DynamicsParam.HOLD, this.stateStore.bindings[7].createParam(
            new ExpFloatParam("Hold", 1, 500, 100, " ms", 0, 0)));
        bind(ParamIds.DynamicsParam.RELEASE, this.stateStore.bindings[8].createParam(
            new ExpFloatParam("Release", 10, 500, 100, " ms", 0, 0)));
        bind("mix", this.stateStore.bindings[9].createParam(new DelayReverbEffect.PercentParam("Mix")));
        bind("lfo", this.stateStore.bindings[10].createParam(new DelayReverbEffect.PercentParam("LFO")));
        // Speed is exponential from 0.05 to 20 Hz; phase follows with a range of 0 to 180.
        bind("speed", this.stateStore.bindings[11].createParam(
            new ExpFloatParam("Speed", 0.05f, 20, 300, " Hz", 2, 0)));
        bind("phase", this.stateStore.bindings[12].createParam(new FloatParam("Phase", 0, 180, 1, "", 0, 0)));
        bind("lfoWave", this.stateStore.bindings[13].createFloatChoice(
            new String[] { "TRI", "SIN", "SAW+", "SAW-", "RMP", "SQU", "RND" }, "LFO Wave", 0));
    }

    @Override
    public final String getDisplayName()
    {
        return "Mood Filter";
    }

    @Override
    public final String getCategory()
    {
        return "Filter";
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_mood_sm";
    }
}
