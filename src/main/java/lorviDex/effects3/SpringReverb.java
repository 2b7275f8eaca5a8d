/*
 * Declares a spring reverb's controls: the store's input, followed by decay, density, low and high
 * in slots 0 through 3.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;

public final class SpringReverb extends EffectBase {

  public SpringReverb(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    addParam(ParamIds.INPUT, stateStore.input);
    // Decay is an exponential spec flagged for tempo sync, and the flag is set on the spec before
    // createFloat wraps it.
    ExpFloatParam decay = new ExpFloatParam("Decay", 1.5f, 6.0f, 100.0f, " s", 2, 0.0f);
    decay.tempoSync = true;
    addParam("decay", stateStore.params[0].createFloat(decay));
    // Density, low and high each get their own FloatParam instance, with identical arguments apart
    // from the label.
    addParam("dens", stateStore.params[1].createFloat(new FloatParam("Density", 1.0f, 50.0f, 1.0f, "", 0, 0.0f)));
    addParam("low", stateStore.params[2].createFloat(new FloatParam("Low", 1.0f, 50.0f, 1.0f, "", 0, 0.0f)));
    addParam("high", stateStore.params[3].createFloat(new FloatParam("High", 1.0f, 50.0f, 1.0f, "", 0, 0.0f)));
  }

  @Override
  public String getDisplayName() {
    return "Spring Reverb";
  }

  @Override
  public String getCategory() {
    return "Reverb";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_spring_sm";
  }

}
