/*
 * Declares a tremolo and panner with an envelope section in slots 0 through 4 (attack, hold,
 * release, speed and depth) and a second section in slots 5 through 8 for speed, phase, wave and
 * depth.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.param.Parameter;

public final class TremoloPanner extends EffectBase {

  public TremoloPanner(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    // Attack, hold and release are exponential specs kept in locals and registered under
    // ParamIds.Envelope keys instead of plain strings. Hold reaches 2000 ms, against 1000 for the
    // other two.
    Parameter attack = stateStore.params[0].createFloat(new ExpFloatParam("Attack", 10.0f, 1000.0f, 200.0f, " ms", 0, 0.0f));
    addParam(ParamIds.Envelope.ATTACK, attack);
    Parameter hold = stateStore.params[1].createFloat(new ExpFloatParam("Hold", 10.0f, 2000.0f, 200.0f, " ms", 0, 0.0f));
    addParam(ParamIds.Envelope.HOLD, hold);
    Parameter release = stateStore.params[2].createFloat(new ExpFloatParam("Release", 10.0f, 1000.0f, 200.0f, " ms", 0, 0.0f));
    addParam(ParamIds.Envelope.RELEASE, release);
    // The envelope's speed and depth are linear FloatParams with units Hz and %, each declared
    // from 0 to 100 in steps of 1.
    addParam("env_speed", stateStore.params[3].createFloat(new FloatParam("Env. Speed", 0.0f, 100.0f, 1.0f, " Hz", 0, 0.0f)));
    addParam("env_depth", stateStore.params[4].createFloat(new FloatParam("Env. Depth", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f)));
    addParam("speed", stateStore.params[5].createFloat(new ExpFloatParam("Speed", 0.05f, 5.0f, 200.0f, " Hz", 0, 0.0f)));
    // Phase is symmetric from -180 to 180 and wave from -50 to 50, and neither has a unit.
    addParam("phase", stateStore.params[6].createFloat(new FloatParam("Phase", -180.0f, 180.0f, 1.0f, "", 0, 0.0f)));
    addParam("wave", stateStore.params[7].createFloat(new FloatParam("Wave", -50.0f, 50.0f, 1.0f, "", 0, 0.0f)));
    addParam("depth", stateStore.params[8].createFloat(new FloatParam("Depth", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f)));

  }

  @Override
  public String getDisplayName() {
    return "Tremolo Panner";
  }

  @Override
  public String getCategory() {
    return "Modulation";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_panner_sm";
  }

}
