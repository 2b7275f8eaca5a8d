package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class UkRockAmp extends EffectBase {

  public UkRockAmp(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    // Every continuous control shares the AmpModel.LabeledParam spec, so only the label differs.
    addParam("gain", stateStore.params[0].createFloat(new AmpModel.LabeledParam("Gain")));
    addParam("bass", stateStore.params[1].createFloat(new AmpModel.LabeledParam("Bass")));
    addParam("middle", stateStore.params[2].createFloat(new AmpModel.LabeledParam("Middle")));
    addParam("treble", stateStore.params[3].createFloat(new AmpModel.LabeledParam("Treble")));
    addParam("presence", stateStore.params[4].createFloat(new AmpModel.LabeledParam("Presence")));
    addParam("master", stateStore.params[5].createFloat(new AmpModel.LabeledParam("Master")));
    addParam("outGain", stateStore.params[6].createFloat(new AmpModel.LabeledParam("Output")));
    addParam("sag", stateStore.params[7].createFloat(new AmpModel.LabeledParam("SAG")));
    // Cab Sim is the only toggle, in the last slot, 8.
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
