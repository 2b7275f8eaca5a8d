/*
 * Declares a stereo chorus in store slots 0 through 10. It reuses the cut-filter specs from
 * HallReverb and the percent spec from DelayReverbEffect, and adds separate left and right delay
 * and depth controls.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;

public final class StereoChorus extends EffectBase {

  public StereoChorus(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    // lc and hi use the default constructors of the shared cut specs, matching the keys and specs
    // of the other effects here that do the same.
    addParam("lc", stateStore.params[0].createFloat(new HallReverb.LoCutParam()));
    addParam("hi", stateStore.params[1].createFloat(new HallReverb.HiCutParam()));
    addParam("waveform", stateStore.params[2].createFloat(new DelayReverbEffect.PercentParam("WAVEFORM")));
    addParam("phase", stateStore.params[3].createFloat(new FloatParam("PHASE", 0.0f, 180.0f, 1.0f, "", 0, 0.0f)));
    addParam("mix", stateStore.params[4].createFloat(new DelayReverbEffect.PercentParam("MIX")));
    // Left and right delays are separate parameters with identical arguments, declared with bounds
    // 5 and 50.
    addParam("delayL", stateStore.params[5].createFloat(new FloatParam("DELAY L", 5.0f, 50.0f, 0.2f, " ms", 1, 0.0f)));
    addParam("delayR", stateStore.params[6].createFloat(new FloatParam("DELAY R", 5.0f, 50.0f, 0.2f, " ms", 1, 0.0f)));
    addParam("depthL", stateStore.params[7].createFloat(new DelayReverbEffect.PercentParam("DEPTH L")));
    addParam("depthR", stateStore.params[8].createFloat(new DelayReverbEffect.PercentParam("DEPTH R")));
    addParam("spread", stateStore.params[9].createFloat(new DelayReverbEffect.PercentParam("SPREAD")));
    // Speed is exponential and differs from the flanger's speed only in the argument after the
    // unit, which is 2 here and 0 there.
    addParam("speed", stateStore.params[10].createFloat(new ExpFloatParam("SPEED", 0.05f, 5.0f, 200.0f, " Hz", 2, 0.0f)));
  }

  @Override
  public String getDisplayName() {
    return "Stereo Chorus";
  }

  @Override
  public String getCategory() {
    return "Modulation";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_chorus_sm";
  }

}
