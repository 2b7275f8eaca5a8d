/*
 * Moves the host's selected channel left or right by a set number of positions on each press.
 * activate stores the layer host's reference, and applyRaw then shifts the channel parameter by
 * steps, clamped to the channel list. createNode offers step choices from -8 to 8, and the config
 * methods store steps under the key "steps".
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.layers.LayerHost;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import java.util.ArrayList;

public final class MidiScrollLayer extends BaseParam {
  public int steps = 1;
  private LayerHost channelRef;

  public MidiScrollLayer(Context context) {super("midiScrollLayer", context);}

  @Override public String getLabel() {return "Scroll "+describeStep(steps);}
  @Override public void step(int inc) {}
  @Override public void applyFloat(float increment, Object extra) {}
  @Override public float getValue() {return 0f;}
  @Override public String getValueText() {return "";}
  @Override public boolean isOn() {return false;}

  @Override public boolean applyRaw(boolean on, Object extra) {
    // Only a press (on true) moves the selection; a release is ignored.
    if(!on) return false;
    var channelN = channelRef.getChannelParameter();
    if(channelN != null) {
      var v = channelN.getValue().intValue() + steps;
      // Clamps to [0, count-1]: with value 6, steps 4 and 8 channels, 10 becomes 7. With an empty
      // list min gives -1 and max lifts it to 0.
      channelN.setValue(Math.max(0, Math.min(channelRef.getChannelList().getCount() - 1, v)), this);
    }
    return false;
  }

  @Override public ParamNode createNode() {
    var root = ParamNode.empty();
    var opts = new ArrayList<ParamNode>();
    for(int i = -8;i <= 8;i++) {
      // Zero is skipped, so the menu offers only real moves: 16 options, for example "to left 3"
      // for -3.
      if(i != 0) opts.add(ParamNode.of(describeStep(i)).setData(i));
    }
    var stepsNode = ParamNode.of("Steps");
    stepsNode.tag = "steps";
    stepsNode.filter = 1;
    root.add(stepsNode.addAll(opts));
    return root;
  }

  private static String describeStep(int steps) {
    if(steps < 0) return "to left "+-steps;
    return "to right "+steps;
  }

  @Override public void readConfig(JsonObject save) {save.putInt("steps", steps);}
  @Override public void writeConfig(JsonObject save) {steps = save.getInt("steps", steps);}
  /**
   * Sets channelRef, which applyRaw needs, so the layer must be activated before it is pressed.
   */
  @Override public void activate() {channelRef = host.getLayerHost();super.activate();}
}
