/*
 * Declares a tape delay: the store's input, then a tempo-syncable time in slot 0 and percent
 * controls for sustain, drive and flutter in slots 1 through 3.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.FloatParam;

public final class TapeDelay extends EffectBase {

  public TapeDelay(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    addParam(ParamIds.INPUT, stateStore.input);
    // Time is declared with bounds 60 and 650 ms, far below the stereo delay's 3000. tempoSync is
    // set before createFloat wraps the spec.
    FloatParam time = new FloatParam("Time", 60.0f, 650.0f, 1.0f, " ms", 0, 0.0f);
    time.tempoSync = true;
    addParam("t", stateStore.params[0].createFloat(time));
    addParam("sustain", stateStore.params[1].createFloat(new DelayReverbEffect.PercentParam("Sustain")));
    addParam("drive", stateStore.params[2].createFloat(new DelayReverbEffect.PercentParam("Drive")));
    addParam("flutter", stateStore.params[3].createFloat(new DelayReverbEffect.PercentParam("Flutter")));
  }

  @Override
  public String getDisplayName() {
    return "Tape Delay";
  }

  @Override
  public String getCategory() {
    return "Delay";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_tape-dl_sm";
  }

}
