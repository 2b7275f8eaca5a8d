/*
 * Declares a speaker-processing chain over store slots 0 through 23: high-pass and low-pass
 * filters with selectable types, a tilt EQ, phase and polarity, distance and position, a dynamic
 * EQ module and a limiter. The effect is also Convertible and passes itself to both filter-type
 * choices along with their short codes, while getConverter supplies a matching list of long names.
 */
package lorviDex.effects3;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.gate.dyneq.DynamicEq;
import lorviDex.conversion.Convertible;
import lorviDex.param.Parameter;

/** SPEAKER PROCESSOR */
public final class SpeakerProcessor extends EffectBase implements Convertible {

  public SpeakerProcessor(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    addParam("lc", stateStore.params[0].createFloat(stateStore.context.freqSpec));
    // The high-pass and low-pass types share the same eleven codes in the same order, so index 0
    // is FLAT and index 10 is LR48 for both.
    addParam("hpfType", stateStore.params[1].createChoice(new String[]{ "FLAT", "BW6", "BW12", "BS12", "LR12", "BW18", "BW24", "BS24", "LR24", "BW48", "LR48" }, this));
    addParam("hi", stateStore.params[2].createFloat(stateStore.context.freqSpec));
    addParam("lpfType", stateStore.params[3].createChoice(new String[]{ "FLAT", "BW6", "BW12", "BS12", "LR12", "BW18", "BW24", "BS24", "LR24", "BW48", "LR48" }, this));
    addParam("tiltFreq", stateStore.params[4].createRange("Tilt freq", 100.0f, 10000.0f, 120.0f, true, " Hz", 0, 0.0f));
    addParam("tiltGain", stateStore.params[5].createRange("Tilt gain", -6.0f, 6.0f, 0.1f, false, " dB", 1, 0.5f));
    addParam("phase", stateStore.params[6].createRange("Phase", 0.0f, 180.0f, 5.0f, false, "", 0, 0.0f));
    addParam("invert", stateStore.params[7].createToggle("Invert"));
    addParam("distance", stateStore.params[8].createRange("Distance", 0.0f, 5.0f, 0.01f, false, "m", 2, 0.0f));
    addParam("position", stateStore.params[9].createRange("Position", -5.0f, 5.0f, 0.01f, false, "m", 2, 0.5f));
    // The Dyn EQ toggle is kept in a local because DynamicEq receives it together with starting
    // slot 11. The limiter block then resumes at slot 20.
    Parameter dynOn = stateStore.params[10].createToggle("Dyn EQ");
    addParam("dynOn", dynOn);
    DynamicEq dynamic = new DynamicEq(stateStore,stateStore.context,11,dynOn);
    dynamic.asItem().key = "dynEq";
    addModule(dynamic,false);
    addParam("limit", stateStore.params[20].createToggle("Limit"));
    addParam("limitThr", stateStore.params[21].createRange("Limit thr", -24.0f, 0.0f, 0.1f, false, " dB", 1, 0.0f));
    addParam("limitRms", stateStore.params[22].createToggle("Limit RMS"));
    addParam("limitRelease", stateStore.params[23].createRange("Limit rel", 50.0f, 2000.0f, 120.0f, true, " ms", 0, 0.0f));
  }

  @Override
  public String getDisplayName() {
    return "Speaker Processor";
  }

  @Override
  public String getCategory() {
    return "Misc";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_spkpro_sm";
  }

  @Override
  public  Context getConverter() {
    // Builds a new Filter ChoiceParam on each call, giving each code its full name. In every entry
    // both integers equal the entry's position, so index 4 pairs LR12 with Linkwitz-Riley 12 and
    // values 4 and 4.
    return new ChoiceParam("Filter",new Choice[]{new Choice("Flat",0,0),new Choice("Butterworth 6",1,1),
      new Choice("Butterworth 12",2,2),new Choice("Bessel 12",3,3),new Choice("Linkwitz-Riley 12",4,4),
      new Choice("Butterworth 18",5,5),new Choice("Butterworth 24",6,6),new Choice("Bessel 24",7,7),new Choice("Linkwitz-Riley 24",8,8),
      new Choice("Butterworth 48",9,9),new Choice("Linkwitz-Riley 48",10,10)});
  }

}
