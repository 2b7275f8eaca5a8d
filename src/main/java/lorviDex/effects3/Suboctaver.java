/*
 * Declares a three-slot sub-octave effect: a range choice and two percent levels labelled Oct. 1
 * and Oct. 2.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class Suboctaver extends EffectBase {

  public Suboctaver(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    // Range is a float choice of LOW, MID and HIGH in slot 0, and the two octave levels follow in
    // slots 1 and 2.
    addParam("range", stateStore.params[0].createFloatChoice(new String[]{ "LOW", "MID", "HIGH" }, "Range", 0.0f));
    addParam("octave1", stateStore.params[1].createFloat(new DelayReverbEffect.PercentParam("Oct. 1")));
    addParam("octave2", stateStore.params[2].createFloat(new DelayReverbEffect.PercentParam("Oct. 2")));
  }

  @Override
  public String getDisplayName() {
    return "Suboctaver";
  }

  @Override
  public String getCategory() {
    return "Misc";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_sub_sm";
  }

}
