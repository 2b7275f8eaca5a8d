/*
 * Declares a stereo flanger across slots 0 through 11: output and feedback cut filters, mix, left
 * and right delay and depth, phase, speed and a signed feedback amount.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;

public final class StereoFlanger extends EffectBase {

  public StereoFlanger(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    addParam("lc", stateStore.params[0].createFloat(new HallReverb.LoCutParam()));
    addParam("hi", stateStore.params[1].createFloat(new HallReverb.HiCutParam()));
    // The feedback cuts reuse HallReverb's specs through their labelled constructors, so they sit
    // beside the plain lc and hi under distinct keys.
    addParam("feedLc", stateStore.params[2].createFloat(new HallReverb.LoCutParam("FEED LC")));
    addParam("feedHc", stateStore.params[3].createFloat(new HallReverb.HiCutParam("FEED HC")));
    addParam("mix", stateStore.params[4].createFloat(new DelayReverbEffect.PercentParam("MIX")));
    // Left and right delays are declared with bounds 0.5 and 20, where the chorus uses 5 and 50.
    addParam("delayL", stateStore.params[5].createFloat(new FloatParam("DELAY L", 0.5f, 20.0f, 0.1f, " ms", 1, 0.0f)));
    addParam("delayR", stateStore.params[6].createFloat(new FloatParam("DELAY R", 0.5f, 20.0f, 0.1f, " ms", 1, 0.0f)));
    addParam("depthL", stateStore.params[7].createFloat(new DelayReverbEffect.PercentParam("DEPTH L")));
    addParam("depthR", stateStore.params[8].createFloat(new DelayReverbEffect.PercentParam("DEPTH R")));
    addParam("phase", stateStore.params[9].createFloat(new FloatParam("PHASE", 0.0f, 180.0f, 1.0f, "", 0, 0.0f)));
    addParam("speed", stateStore.params[10].createFloat(new ExpFloatParam("SPEED", 0.05f, 5.0f, 200.0f, " Hz", 0, 0.0f)));
    // Feed spans -90 to 90 and uses a plain FloatParam, not the PercentParam used for mix and
    // depth.
    addParam("feed", stateStore.params[11].createFloat(new FloatParam("FEED", -90.0f, 90.0f, 1.0f, " %", 0, 0.0f)));
  }

  @Override
  public String getDisplayName() {
    return "Stereo Flanger";
  }

  @Override
  public String getCategory() {
    return "Modulation";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_flanger_sm";
  }

}
