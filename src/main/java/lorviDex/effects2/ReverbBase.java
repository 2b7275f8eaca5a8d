/*
 * Base for reverb effects. Its reset binds slots 1–12 of the unit to a fixed set of reverb
 * controls and takes the decay bounds from the subclass through getDecayRange.
 */
package lorviDex.effects2;

import lorviDex.channel3.FrequencyParam;

public abstract class ReverbBase extends EffectBase {
    protected ReverbBase(EffectUnit module) {
        super(module);
    }

    /**
     * This method is not final, so GatedReverb can extend it with slot 13.
     */
    @Override public void reset() {
        put("pDly", module.params[1].floatParam("Predelay", 0, 300, 1, false, " ms", 0, 0));
        // This is called during reset, so the subclass returns its pair from constants; index 0 is
        // the minimum and index 1 the maximum.
        float[] decayRange = getDecayRange();
        put("decay", module.params[2].floatParam("Decay", decayRange[0], decayRange[1], 0.05f, false, " s", 1, 0));
        put("diff", module.params[3].floatParam("Diffusion", 0, 10, 0.1f, false, "", 0, 0));
        put("hfDamp", module.params[4].rangeParam(new FrequencyParam(500, 20e3f, 120, "HF Damping")));
        put("lfRolloff", module.params[5].rangeParam(new FrequencyParam(500, 20e3f, 120, "LF Rolloff")));
        put("lrBassBoost", module.params[6].floatParam("LR Bass Boost", -15, 15, 0.1f, false, " dB", 1, 0.5f));
        put("erLevel", module.params[7].floatParam("ER Level", -12, 12, 0.1f, false, " dB", 1, 0.5f));
        put("lrLevel", module.params[8].floatParam("LR Level", -12, 12, 0.1f, false, " dB", 1, 0.5f));
        put("modDepth", module.params[9].floatParam("Mod Depth", 0, 1, 0.1f, false, "", 1, 0));
        put("erRolloff", module.params[10].rangeParam(new FrequencyParam(500, 20e3f, 120, "ER Rolloff")));
        put("modRate", module.params[11].floatParam("Mod Rate", 0, 20, 0.1f, false, " Hz", 1, 0));
        // LF damping uses the default 20–20000 frequency range, not the 500–20000 used by the
        // other filters here.
        put("lfDamping", module.params[12].rangeParam(new FrequencyParam("LF Damping")));
    }

    protected abstract float[] getDecayRange();

    @Override public final String getCategory() {
        return "Reverb";
    }
}
