/*
 * Describes a mixer's channel layout from its device name. The constructor fills counts from one
 * name switch and bus widths from a second. It then sets up the three buses it owns, wires which
 * buses feed which, and calls buildRanges after all of that. getBus turns a numeric bus index into
 * a channel, and getChannelTypes and getTotalWidth expose the layout with the extra buses
 * included.
 */
package lorviDex.mixermodel;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.device2.Device;
import lorviDex.show.DefaultChannelSpec;

import java.util.ArrayList;
import java.util.List;

public final class MixerModel extends MixerBase {
  public int channelCount, sendCount, meterLevels, auxCount;
  public boolean monoMaster;
  public int sendDepth;
  public final Channel masterBus = new Channel("Master", "Mst", 100, false),
      stMainBus = new Channel("St Main", "StMain",
          6, true),
      talkbackBus = new Channel("Talkback", "TB", 9);
  private final String modelName;
  public final List<PluginInfo> buses = new ArrayList<>();

  public MixerModel(Device device) {
    this.modelName = device.getName();
    // Names not listed leave channelCount, auxCount, sendCount and meterLevels at 0.
    switch (modelName) {
      case "StudioLive 32S":
      case "StudioLive 32":
        channelCount = 32;
        auxCount = 16;
        sendCount = 34;
        meterLevels = 64;
        break;
      case "StudioLive 24R":
        channelCount = 24;
        auxCount = 12;
        sendCount = 2;
        meterLevels = 64;
        break;
      case "StudioLive 64S":
        channelCount = 32;
        auxCount = 16;
        sendCount = 34;
        meterLevels = 64;
        break;
      case "StudioLive 16R":
        channelCount = 16;
        auxCount = 6;
        sendCount = 2;
        meterLevels = 24;
        break;
      case "StudioLive 32SX":
        channelCount = 32;
        auxCount = 16;
        sendCount = 34;
        meterLevels = 64;
        break;
      case "StudioLive 32R":
        channelCount = 32;
        auxCount = 16;
        sendCount = 2;
        meterLevels = 64;
        break;
      case "StudioLive 24":
        channelCount = 24;
        auxCount = 16;
        sendCount = 34;
        meterLevels = 64;
        break;
      case "StudioLive 32SC":
      case "StudioLive 16":
        channelCount = 16;
        auxCount = 10;
        sendCount = 34;
        meterLevels = 64;
        break;
    }
    // This switch has only two explicit names; every other name, unknown ones included, takes the
    // default widths, which are the only ones giving group a width of 4.
    switch (modelName) {
      case "StudioLive 64S":
        input.width = 64;
        aux.width = 3;
        fxReturn.width = 8;
        fxSend.width = 8;
        mix.width = 32;
        main.width = 1;
        masterBus.width = 1;
        sendDepth = 8;
        dca.width = 24;
        break;
      case "StudioLive 16R":
        input.width = 16;
        aux.width = 1;
        fxReturn.width = 2;
        fxSend.width = 2;
        mix.width = 6;
        dca.width = 8;
        monoMaster = true;
        sendDepth = 8;
        break;
      default:
        input.width = 32;
        aux.width = 3;
        fxReturn.width = 4;
        fxSend.width = 4;
        mix.width = 16;
        group.width = 4;
        sendDepth = 8;
        dca.width = 24;
        break;
    }
    // aux and fxReturn are marked stereo whichever width branch ran.
    aux.stereo = true;
    fxReturn.stereo = true;
    talkbackBus.width = 1;
    stMainBus.width = 1;
    // stMainBus is placed under main only on layouts where main has a width.
    if (main.width > 0) {
      stMainBus.parent = main;
    }
    input.addChannel(mix);
    if (group.width > 0) {
      input.addChannel(group);
    }
    input.addChannel(fxSend);
    // aux takes input's slots instead of getting its own addChannel calls.
    aux.slots = input.slots;
    fxReturn.addChannel(mix);
    talkbackBus.addChannel(mix);
    mix.addChannel(mix);
    main.addChannel(mix);
    stMainBus.addChannel(mix);
    buildRanges();
  }

  /**
   * Indices 0 to 8 and 17 map to buses; any other index returns null, which callers have to check
   * before use.
   */
  public final Channel getBus(int index) {
    switch (index) {
      case 0:
        return input;
      case 1:
        return aux;
      case 2:
        return fxReturn;
      case 3:
        return talkbackBus;
      case 4:
        return mix;
      case 5:
        return fxSend;
      case 6:
        return group;
      case 7:
        return stMainBus;
      case 8:
        return main;
      case 17:
        return masterBus;
    }
    return null;
  }

  @Override
  public final List<Channel> getChannelTypes() {
    List<Channel> list;
    (list = new ArrayList<>()).add(input);
    list.add(aux);
    list.add(fxReturn);
    list.add(mix);
    if (group.width > 0) {
      list.add(group);
    }
    list.add(fxSend);
    if (main.width > 0) {
      list.add(main);
    }
    list.add(stMainBus);
    if (masterBus.width > 0) {
      list.add(masterBus);
    }
    list.add(dca);
    list.add(talkbackBus);
    return list;
  }

  @Override
  public final int getTotalWidth() {
    return super.getTotalWidth() + stMainBus.width
        + masterBus.width + talkbackBus.width;
  }

  @Override
  public final ChannelSpec createLayout() {
    return new DefaultChannelSpec();
  }

  @Override
  public final String getName() {
    if ("StudioLive 16R".equals(modelName)) {
      return "sl-16r";
    }
    if ("StudioLive 64S".equals(modelName)) {
      return "sl-64s";
    }
    return "sl";
  }
}
