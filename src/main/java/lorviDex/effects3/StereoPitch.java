/*
 * Declares a stereo pitch shifter in slots 0 through 5: a semitone offset and a cent offset, a
 * delay, the shared cut filters and a mix.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.FloatParam;

public final class StereoPitch extends EffectBase {

  public StereoPitch(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    // Semitones run from -12 to 12 and cents from -50 to 50, both in steps of 1 with no unit
    // suffix. The delay that follows reaches 500 ms.
    addParam("semitones", stateStore.params[0].createFloat(new FloatParam("SEMITONES", -12.0f, 12.0f, 1.0f, "", 0, 0.0f)));
    addParam("cent", stateStore.params[1].createFloat(new FloatParam("CENT", -50.0f, 50.0f, 1.0f, "", 0, 0.0f)));
    addParam("delay", stateStore.params[2].createFloat(new FloatParam("DELAY", 0.0f, 500.0f, 1.0f, " ms", 0, 0.0f)));
    addParam("lc", stateStore.params[3].createFloat(new HallReverb.LoCutParam()));
    addParam("hi", stateStore.params[4].createFloat(new HallReverb.HiCutParam()));
    addParam("mix", stateStore.params[5].createFloat(new DelayReverbEffect.PercentParam("MIX")));
  }

  @Override
  public String getDisplayName() {
    return "Stereo Pitch";
  }

  @Override
  public String getCategory() {
    return "Pitch";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_pitch_sm";
  }

}
