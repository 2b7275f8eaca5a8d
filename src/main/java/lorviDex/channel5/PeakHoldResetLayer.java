/*
 * A button action that clears the meter engine's held peaks on press. It keeps no state, so its
 * node tree is empty and its config methods do nothing.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.text.ValueFormat;

public final class PeakHoldResetLayer extends BaseParam {
  public PeakHoldResetLayer(Context context) {super("pkHoldReset", context);}

  @Override public String getLabel() {return "Pk hold reset";}
  @Override public void step(int inc) { }
  @Override public void applyFloat(float increment, Object extra) { }
  @Override public float getValue() {return 0f;}
  @Override public boolean isOn() {return false;}
  /**
   * Always reads as off, because the action fires once and has no state to show.
   */
  @Override public String getValueText() {return ValueFormat.onOff(false);}

  @Override public boolean applyRaw(boolean on, Object extra) {
    // Only a press resets. A release does nothing, and the method always returns false.
    if(on) host.getMeterEngine().resetPeakHold();
    return false;
  }

  @Override public ParamNode createNode() {
    return ParamNode.empty();
  }

  @Override public void readConfig(JsonObject save) {

  }

  @Override public void writeConfig(JsonObject save) {

  }
}
