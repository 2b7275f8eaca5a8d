/*
 * Builds the text paths for one channel strip's parameters from the routing it wraps. Most paths
 * extend the base path, which is a type prefix chosen by channel id plus a one-based "/ch" number.
 * For some ids, or for stereo channels, the leaf takes a different name.
 */
package lorviDex.protocol;

import lorviDex.channels3.Channel;
import lorviDex.pathbase.AbstractPaths;
import lorviDex.routing14.ChannelRouting;

public class ChannelPaths extends AbstractPaths {
  /** The strip builder the paths are for. */
  private final ChannelRouting ref;

  public ChannelPaths(ChannelRouting routing) {
    super(routing);
    this.ref = routing;
  }

  public final String getChannelPath(int param) {
    // The DCA strip number comes from param, and the suffix repeats this strip's prefix and
    // one-based count: with param 2 on an id 0 strip of count 4, the path ends "/ch3/line5".
    return getStripPath(ref.node.model.dca, param) + "/"
        + getTypePrefix(ref.channel) + (ref.count + 1);
  }

  public final String getNamePath() {
    if (ref.channel.id == 8) {
      return getBasePath()+"/name";
    }
    return getBasePath()+"/username";
  }

  public final String getLrPath() {
    if (ref.channel.id == 4 ||
        ref.channel.id == 5) {
      return getBasePath()+"/lr_assign";
    }
    return getBasePath()+"/lr";
  }

  public final String getPanPath() {
    if (ref.channel.stereo) {
      return getStereoPanPath();
    }
    return getBasePath()+"/pan";
  }

  public final String getStereoPanPath() {
    return getBasePath()+ "/stereopan";
  }

  public final String getDelayPath() {
    if (ref.channel.id == 4 ||
        ref.channel.id == 5 ||
        ref.channel.id == 6) {
      return getBasePath()+ "/busdelay";
    }
    return getBasePath() + "/delay";
  }

  public final String getEqPath(String parameterId) {
    return getBasePath() + "/eq/" + parameterId;
  }

  /** The same as {@link #getEqPath}. */
  public final String resolve(String parameterId) {
    return getEqPath(parameterId);
  }

  @Override
  public final String getEmptyPath(int param) {
    return "";
  }

  @Override
  public final String getNullPath(int param) {
    return "";
  }
  
  @Override
  public final String getBlankPath() {
    return "";
  }

  public final String getBasePath() {
    // For example, channel id 0 with count 4 gives "line/ch5".
    return getStripPath(ref.channel, ref.count);
  }

  private static String getStripPath(Channel channel, int param) {
    return getTypePrefix(channel) + "/ch" + (param + 1);
  }

  private static String getTypePrefix(Channel channel) {
    // Ids with no case give "", so such a strip's base path starts directly with "/ch".
    switch (channel.id) {
      case 0:
        return "line";
      case 9:
        return "talkback";
      case 4:
        return "aux";
      case 1:
        return "return";
      case 2:
        return "fxbus";
      case 6:
        if (channel.stereo) {
          return "main";
        }
        return "mono";
      case 8:
        return "filtergroup";
      case 100:
        return "master";
      case 5:
        return "sub";
      case 3:
        return "fxreturn";
      default:
        return "";
    }
  }
}
