/*
 * A chorus effect that binds slots 0–5 to rate, depth, delay time, waveform, voice count and HF
 * damping. Its name method is not final, so a subclass can rename it.
 */
package lorviDex.effects2;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.channel3.FrequencyParam;

public class MonoChorus extends EffectBase {
    public MonoChorus(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {
        put("rate", module.params[0].floatParam("Rate", 0.05f, 5, 0.05f, false, " Hz", 1, 0));
        put("depth", module.params[1].floatParam("Depth", 1, 10, 0.5f, "", 1, 0, 0.1f));
        // This key is delayTime, where the flanger and mod delay use t.
        put("delayTime", module.params[2].floatParam("Delay Time", 0, 50, 0.1f, false, " ms", 1, 0));
        put("waveform", module.params[3].discreteParam(TremoloEffect.waveformChoices()));
        // The two choices carry third arguments 1 and 3, which do not equal their positions as
        // they do in the waveform list.
        put("voices", module.params[4].discreteParam(new ChoiceParam("2 Voices", new Choice[] {
                new Choice("One", 0, 1)
                , new Choice("Two", 1, 3)
        })));
        put("hfDamp", module.params[5].rangeParam(new FrequencyParam(500, 20e3f, 120, "HF Damping")));
    }

    @Override public String getName3() { return "Mono Chorus"; }

    @Override public final String getCategory() {
        return "Modulation";
    }
}
