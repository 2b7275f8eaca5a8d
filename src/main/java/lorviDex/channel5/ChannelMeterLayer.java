/*
 * Wraps a channel selector and turns its chosen strip into one meter source for display.
 * writeConfig reads sourceType and meterType from the saved object, builds a DynamicChannelSelect
 * for "dynamic" or a ChannelTypeSelect otherwise, loads it and registers this layer as its
 * listener. Each time the selector reports a value, onValue takes the strip and picks the routing
 * or gain-reduction object named by meterType, then dispatches a change. activate, reset,
 * onRelease and save pass through to that selector, so writeConfig has to run before them for the
 * selector to take part.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamListener;
import lorviDex.param.ParamNode;

public final class ChannelMeterLayer extends BaseParam implements ParamListener {
  private String sourceType = "fixed";
  private String meterType = "mixerL";
  /**
   * Stays null until writeConfig runs and is replaced by a new instance on each writeConfig call.
   */
  private BaseParam selector;
  /**
   * Returned by getExtra: the meter source that onValue last picked, or null when there is no
   * strip or no matching processor.
   */
  private Object bus;
  private ChannelStrip strip;

  public ChannelMeterLayer(Context context) {super("chMeters", context);}

  @Override public void onRelease() {if(selector != null) selector.onRelease();}

  @Override public String getLabel() {return "Meter";}
  @Override public void step(int inc) {}
  @Override public void applyFloat(float increment, Object extra) {}
  @Override public float getValue() {return 0f;}
  @Override public String getValueText() {return "";}
  @Override public boolean applyRaw(boolean on, Object extra) {return false;}
  @Override public String getVarName() {return "Meter";}
  @Override public boolean isOn() {return false;}

  @Override public void activate() {
    // With no selector yet, the layer does not activate at all, including the base class.
    if(selector == null) return;
    selector.activate();
    super.activate();
  }

  @Override public void reset() {
    if(selector != null) selector.reset();
    super.reset();
  }

  @Override public ParamNode createNode() {
    var root = ParamNode.empty();
    var channelChain = ParamNode.of("Channel");
    channelChain.tag = "sourceType";
    {
      // each source option reuses the option tree of the matching channel selector
      var source = new DynamicChannelSelect(host).createNode().children.get(0);
      var option = ParamNode.of("Dynamic channel");
      // Giving the option the selector's tag makes its children edit that selector's own settings.
      // The data "dynamic" is the value writeConfig tests for.
      option.tag = source.tag;
      option.data = "dynamic";
      channelChain.add(option.addAll(source.children));
      source = new ChannelTypeSelect(host).createNode().children.get(0);
      option = ParamNode.of("Fixed channel");
      option.tag = source.tag;
      // "fixed" is also the default, and writeConfig treats any value other than "dynamic" the
      // same way.
      option.data = "fixed";
      channelChain.add(option.addAll(source.children));
    }
    root.add(channelChain);
    var meterNode = ParamNode.of("Meter");
    meterNode.tag = "meterType";
    {
      var option = ParamNode.of("Mixer L");
      // Each data string must match a case in onValue's switch. Any other value falls to the
      // default there and shows the mixer L source.
      option.data = "mixerL";
      meterNode.add(option);
      option = ParamNode.of("Mixer R");
      option.data = "mixerR";
      meterNode.add(option);
      option = ParamNode.of("Pre Fader L");
      option.data = "inL";
      meterNode.add(option);
      option = ParamNode.of("Pre Fader R");
      option.data = "inR";
      meterNode.add(option);
      option = ParamNode.of("Post Fader L");
      option.data = "outL";
      meterNode.add(option);
      option = ParamNode.of("Post Fader R");
      option.data = "outR";
      meterNode.add(option);
      option = ParamNode.of("Gate GR");
      option.data = "grGate";
      meterNode.add(option);
      option = ParamNode.of("Comp GR");
      option.data = "grDyn";
      meterNode.add(option);
    }
    root.add(meterNode);
    return root;
  }

  @Override public JsonObject save() {
    var root = new JsonObject();
    // Starts from the selector's saved object, so its settings and this layer's own keys end up in
    // one object.
    if(selector != null) root = selector.save();
    root.merge(super.save());
    return root;
  }

  @Override public void readConfig(JsonObject save) {
    // Copies the current choices into the given object under the tags that createNode uses.
    save.putString("sourceType", sourceType);
    save.putString("meterType", meterType);
  }

  @Override public void writeConfig(JsonObject save) {
    sourceType = save.getString("sourceType", sourceType);
    meterType = save.getString("meterType", meterType);
    if(sourceType.equals("dynamic")) {
      selector = new DynamicChannelSelect(host);
      selector.load(save);
    } else {
      selector = new ChannelTypeSelect(host);
      selector.load(save);
    }
    // Without this registration onValue is never called, and bus and strip stay at their old
    // values.
    selector.addListener(this);
  }

  @Override public Object getExtra() {return bus;}

  @Override public ChannelStrip getDescriptor() {return strip;}

  @Override public void onValue(Object selected, int sel) {
    strip = selector.getDescriptor();
    // picks the meter source of the selected strip for the chosen meter type
    bus = strip == null? null : switch(meterType) {
      case "mixerL" -> strip.getInputRouting();
      case "mixerR" -> strip.getOutputRouting();
      case "inL" -> strip.sendRouting;
      case "inR" -> strip.sendRouting2;
      case "outL" -> strip.returnRouting;
      case "outR" -> strip.returnRouting2;
      case "grGate" -> {
        var p = strip.gate;
        // For example, meterType "grGate" on a strip with no gate gives a null bus instead of
        // failing.
        yield p == null? null : p.gainReduction;
      }
      case "grDyn" -> {
        var p = strip.dynamics;
        yield p == null? null : p.gainReduction;
      }
      default -> strip.getInputRouting();
    };
    // Notifies this layer's own listeners after strip and bus are updated, so they read the new
    // values.
    dispatch(true, false, this, 0);
  }

  @Override public void onActive(boolean shown) {}
  @Override public void onChanged() {}
}
