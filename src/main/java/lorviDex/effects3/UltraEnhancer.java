/*
 * Declares an enhancer whose parameters fill consecutive store slots from a start index given at
 * construction, with a flag choosing between two layouts. declareParams advances a running index,
 * so the order of the addParam calls decides each parameter's slot.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.FloatParam;

public final class UltraEnhancer extends EffectBase {

  /**
   * This is the first store slot used. The layout spans 13 slots from here without fullBand and 12
   * with it.
   */
  private final int startIndex;
  /**
   * This flag changes both which keys exist and where the later parameters land.
   */
  private final boolean fullBand;

  public UltraEnhancer(EffectHost context, int startIndex, boolean fullBand) {
    super(context);
    this.startIndex = startIndex;
    this.fullBand = fullBand;
  }

  @Override
  public void declareParams() {
    // Parameters occupy consecutive slots from startIndex; the full-band variant
    // skips gain/solo and ends with an on switch instead.
    int index = startIndex;
    // The first five levels use RoomReverb's percent spec, and the three band gains after them use
    // DelayReverbEffect's.
    addParam("stLvl", stateStore.params[index++].createFloat(new RoomReverb.PercentParam("Stereo")));
    addParam("lmfSprd", stateStore.params[index++].createFloat(new RoomReverb.PercentParam("Lmf Spread")));
    addParam("monoLvl", stateStore.params[index++].createFloat(new RoomReverb.PercentParam("Mono")));
    addParam("stPan", stateStore.params[index++].createFloat(new RoomReverb.PercentParam("Stereo Pan")));
    addParam("monoPan", stateStore.params[index++].createFloat(new RoomReverb.PercentParam("Mono Pan")));
    addParam("bassGain", stateStore.params[index++].createFloat(new DelayReverbEffect.PercentParam("Bass Gain")));
    addParam("midGain", stateStore.params[index++].createFloat(new DelayReverbEffect.PercentParam("Mid Gain")));
    addParam("highGain", stateStore.params[index++].createFloat(new DelayReverbEffect.PercentParam("High Gain")));
    if (!fullBand) {
      // With startIndex 0 and fullBand false, gain lands in slot 8 and solo in slot 9, which moves
      // bassFreq to slot 10 and highFreq to slot 12.
      addParam("gain", stateStore.params[index++].createFloat(new FloatParam("Gain", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f)));
      addParam("solo", stateStore.params[index++].createToggle("Solo"));
    }
    addParam("bassFreq", stateStore.params[index++].createFloat(new FloatParam("Bass Freq", 1.0f, 50.0f, 1.0f, "", 0, 0.0f)));
    addParam("midQ", stateStore.params[index++].createFloat(new FloatParam("Mid Q", 1.0f, 50.0f, 1.0f, "", 0, 0.0f)));
    addParam("highFreq", stateStore.params[index++].createFloat(new FloatParam("High Freq", 1.0f, 50.0f, 1.0f, "", 0, 0.0f)));
    if (fullBand) {
      // The on switch reads params[index] without advancing the index. With startIndex 0 and
      // fullBand true, bassFreq takes slot 8, highFreq slot 10 and on slot 11.
      addParam("on", stateStore.params[index].createSwitch(null,0,1));
    }
  }

  @Override
  public String getDisplayName() {
    return "Ultra Enhancer";
  }

  @Override
  public String getCategory() {
    return "Spatial";
  }

  @Override
  public String getPresetId() {
    return "wing_fx_enhance_sm";
  }

}
