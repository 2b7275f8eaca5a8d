/*
 * Declares a guitar amp with eight continuous controls in slots 0 through 7, each a
 * RackAmp.LabeledParam given only a label, and a Cab Sim toggle in slot 8.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class UkRockAmp extends EffectBase {

  public UkRockAmp(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    // All eight continuous controls share one spec type, so their range and format come entirely
    // from RackAmp.LabeledParam. Only keys and labels differ, as with outGain, which is labelled
    // Output.
    addParam("gain", stateStore.params[0].createFloat(new RackAmp.LabeledParam("Gain")));
    addParam("bass", stateStore.params[1].createFloat(new RackAmp.LabeledParam("Bass")));
    addParam("middle", stateStore.params[2].createFloat(new RackAmp.LabeledParam("Middle")));
    addParam("treble", stateStore.params[3].createFloat(new RackAmp.LabeledParam("Treble")));
    addParam("presence", stateStore.params[4].createFloat(new RackAmp.LabeledParam("Presence")));
    addParam("master", stateStore.params[5].createFloat(new RackAmp.LabeledParam("Master")));
    addParam("outGain", stateStore.params[6].createFloat(new RackAmp.LabeledParam("Output")));
    addParam("sag", stateStore.params[7].createFloat(new RackAmp.LabeledParam("SAG")));
    addParam("cabSim", stateStore.params[8].createToggle("Cab Sim"));
  }

  @Override
  public String getDisplayName() {
    return "UK Rock Amp";
  }

  @Override
  public String getCategory() {
    return "Guitar";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_ukrock_sm";
  }

}
