/*
 * Declares a stereo delay: the store input first, then slots 0 through 9 for time, mode, two ratio
 * choices, offset, feedback with its own cut filters, and output cut filters.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.FloatParam;
import lorviDex.param.Parameter;

public final class StereoDelay extends EffectBase {

  public StereoDelay(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    addParam(ParamIds.INPUT, stateStore.input);
    // Time is flagged for tempo sync before it is wrapped, as the tape delay's time is.
    FloatParam time = new FloatParam("Time", 1.0f, 3000.0f, 1.0f, " ms", 0, 0.0f);
    time.tempoSync = true;
    addParam("t", stateStore.params[0].createFloat(time));
    // Mode is kept in a local and registered under the shared ParamIds.MODE key rather than a
    // string.
    Parameter mode = stateStore.params[1].createOptions(new String[]{ "Stereo", "Cross", "Mono" }, "Mode");
    addParam(ParamIds.MODE, mode);
    // Factor offers ten ratios from 1/4 to 2, and pattern offers nine left:right ratios. Both are
    // float choices, with 0 as the last argument.
    addParam("factor", stateStore.params[2].createFloatChoice(new String[]{ "1/4", "1/3", "1/2", "2/3", "3/4", "1", "5/4", "4/3", "3/2", "2" }, "FACTOR", 0.0f));
    addParam("pattern", stateStore.params[3].createFloatChoice(new String[]{ "1/2:1", "2/3:1", "3/4:1", "7/8:1", "1:1", "1:9/8", "1:5/4", "1:4/3", "1:3/2" }, "PATTERN", 0.0f));
    addParam("offset", stateStore.params[4].createFloat(new FloatParam("Offset", -50.0f, 50.0f, 1.0f, " ms", 0, 0.0f)));
    addParam("feed", stateStore.params[5].createFloat(new DelayReverbEffect.PercentParam("Feed")));
    // The feedback cuts use the labelled constructors at slots 6 and 7, while the plain lc and hi
    // at slots 8 and 9 use the default constructors.
    addParam("feedLcut", stateStore.params[6].createFloat(new HallReverb.LoCutParam("Feed Lo-Cut")));
    addParam("feedHcut", stateStore.params[7].createFloat(new HallReverb.HiCutParam("Feed Hi-Cut")));
    addParam("lc", stateStore.params[8].createFloat(new HallReverb.LoCutParam()));
    addParam("hi", stateStore.params[9].createFloat(new HallReverb.HiCutParam()));
  }

  @Override
  public String getDisplayName() {
    return "Stereo Delay";
  }

  @Override
  public String getCategory() {
    return "Delay";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_st-dl_sm";
  }

}
