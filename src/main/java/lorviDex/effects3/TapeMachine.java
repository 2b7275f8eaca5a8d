/*
 * Declares a tape machine whose slot 4 holds either an on switch or an output gain, chosen by a
 * constructor flag. Drive, speed and the two toggles occupy slots 0 through 3.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;

public final class TapeMachine extends EffectBase {

  /**
   * Chooses what slot 4 holds: true gives the on switch, false gives the output gain.
   */
  private final boolean useSwitch;

  public TapeMachine(EffectHost context, boolean useSwitch) {
    super(context);
    this.useSwitch = useSwitch;
  }

  @Override
  public void declareParams() {
    // Slot 4 is registered before slot 0. With useSwitch true the keys come in the order on,
    // drive, speed, lowBump, highShelv; with it false, outGain takes the first place.
    if (useSwitch) {
      addParam("on", stateStore.params[4].createSwitch(null, 0, 1));
    } else {
      addParam("outGain", stateStore.params[4].createFloat(new FloatParam("Output", -12.0f, 12.0f, 0.25f, " dB", 1, 0.0f)));
    }
    addParam("drive", stateStore.params[0].createFloat(new FloatParam("Drive", -12.0f, 12.0f, 0.25f, " dB", 1, 0.0f)));
    addParam("speed", stateStore.params[1].createFloat(new ExpFloatParam("Speed", 7.5f, 30.0f, 64.0f, "", 0, 0.0f)));
    addParam("lowBump", stateStore.params[2].createToggle("Lo Bump"));
    addParam("highShelv", stateStore.params[3].createToggle("Hi-Shelf"));
  }

  @Override
  public String getDisplayName() {
    return "Tape Machine";
  }

  @Override
  public String getCategory() {
    return "Distortion";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_tape_sm";
  }

}
