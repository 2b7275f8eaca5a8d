/*
 * Holds the name and colour parameters of a channel strip. Both parameters are created on the
 * strip's node, with keys from the strip's ParamKeys, and both are registered with the strip's
 * timer.
 */
package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.values.ParamConstant;

/**
 * Displays the name and colour of a channel strip.
 */
public final class ChannelNameSection extends ControlGroup {
  /**
   * Passed as an option when the name parameter is created, limiting it to 30.
   */
  private final static Option MAX_NAME_LENGTH = new LengthOption(30);

  public ChannelNameSection(ChannelStrip channelStrip, String channelName) {
    var label = channelStrip.node.observables.create(channelStrip.paramKeys.key("msg:SharedParameter;", "Name"), "", MAX_NAME_LENGTH);
    channelStrip.timer.register(label);
    // The name parameter defaults to the empty string, and ParamConstant pairs it with the fixed
    // channelName; ChannelStrip passes its target's short name and label.
    super.add(new ParamConstant<String>(label, channelName));

    // Colour defaults to 0 and takes settings::colorName as its third argument, in the place where
    // other parameters take a value context.
    var colour = channelStrip.node.observables.create(channelStrip.paramKeys.key("msg:enPPCIntegerMessage;", "enChannelColour"), 0, channelStrip.settings::colorName);
    super.add(colour);
    channelStrip.timer.register(colour);
  }
}
