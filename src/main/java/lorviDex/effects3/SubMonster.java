/*
 * Declares a sub-bass effect with a mix in slot 0, a frequency in slot 1 and five band levels in
 * slots 2 through 6.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.FloatParam;
import lorviDex.param.Parameter;

public final class SubMonster extends EffectBase {

  public SubMonster(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    addParam("mix", stateStore.params[0].createFloat(new FloatParam("Mix", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f)));
    // Frequency is kept in a local and registered under the shared ParamIds.FREQUENCY key rather
    // than a string. It has a narrow range of 45 to 67.5 Hz, stepped by 0.1.
    Parameter freq = stateStore.params[1].createFloat(new FloatParam("Freq", 45.0f, 67.5f, 0.1f, " Hz", 1, 0.0f));
    addParam(ParamIds.FREQUENCY, freq);
    // Each band gets its own FloatParam with identical arguments apart from the label, and band n
    // sits in slot n + 1, so Band 5 is slot 6.
    addParam("band1", stateStore.params[2].createFloat(new FloatParam("Band 1", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f)));
    addParam("band2", stateStore.params[3].createFloat(new FloatParam("Band 2", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f)));
    addParam("band3", stateStore.params[4].createFloat(new FloatParam("Band 3", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f)));
    addParam("band4", stateStore.params[5].createFloat(new FloatParam("Band 4", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f)));
    addParam("band5", stateStore.params[6].createFloat(new FloatParam("Band 5", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f)));
  }

  @Override
  public String getDisplayName() {
    return "Sub Monster";
  }

  @Override
  public String getCategory() {
    return "Misc";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_sub-m_sm";
  }

}
