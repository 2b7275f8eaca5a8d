/*
 * Connects channel strips to selectable controls. A ControlSet filters strips and offers targets
 * plus one control per index. SendSource works over DCA strips and their DCA switches,
 * ChannelFxSource over mute groups and their mute switches, and SendControl over one strip's send
 * bus. Each control returns a Boolean parameter per strip. After setSelected(true), most return a
 * GroupedParameter that bundles the chosen switch with related ones.
 */
package lorviDex.control3;

import lorviDex.channel6.ChannelFilter;
import lorviDex.channel6.DataSource;
import lorviDex.channels3.Element;
import lorviDex.grouping.GroupedParameter;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.param.Parameter;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendPosition;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;

public final class Bindings
{
  /**
   * Joins a strip filter with a source of targets and controls.
   */
  public static interface ControlSet extends ChannelFilter, ControlSource
  {
  }

  public static interface ControlSource
  {
    List<ControlTarget> getTargets();

    /**
     * The index selects both a target and a position in each strip's switch array.
     */
    ChannelControl getControl(int index);
  }

  public static final class SendSource implements ControlSet
  {
    private final DataSource<?> dataSource;

    public SendSource(DataSource<?> dataSource)
    {
      this.dataSource = dataSource;
    }

    @Override
    public final boolean includeChannel(ChannelStrip channelStrip)
    {
      // Strips without a channel group are excluded, which lets getMuteSignal read the group
      // without a null check.
      if(channelStrip.channelGroup != null && channelStrip.channelGroup.hasDca()) return true;

      return false;
    }

    @Override
    public final List<ControlTarget> getTargets()
    {
      // One target per selected DCA strip, in selection order; FixedSendControl indexes a fresh
      // selection, so indices line up while the selection stays the same.
      List<ChannelStrip> tracks = dataSource.select(dataSource.mixer.dca);

      List<ControlTarget> targets = new ArrayList<>(tracks.size());
      for(ChannelStrip channelStrip: tracks) targets.add(new ChannelTarget(channelStrip));

      return targets;
    }

    @Override
    public final ChannelControl getControl(int i)
    {
      return new FixedSendControl(i, dataSource);
    }
  }

  static final class FixedSendControl implements ChannelControl
  {
    private final DataSource<?> dataSource;
    private final int index;
    /**
     * False until setSelected is called; decides whether getMuteSignal returns a single switch or
     * a grouped one.
     */
    private boolean selected;


    FixedSendControl(int index, DataSource<?> dataSource)
    {
      this.index = index;
      this.dataSource = dataSource;
    }


    @Override
    public final Parameter<Boolean> getMuteSignal(ChannelStrip channelStrip)
    {
      Parameter<Boolean>[] params = channelStrip.channelGroup.dcaSwitches;

      if(selected)
      {
        // Group the selected signal with all other signals
        List<Parameter<Boolean>> changeGroup = new ArrayList<>();
        // Example: four switches with index 1 groups switches 0, 2 and 3 behind switch 1.
        for(int j = 0; j < params.length; j++)
        {
          if(j != index) changeGroup.add(params[j]);
        }

        return new GroupedParameter(params[index], changeGroup);
      }
      else
      {
        return params[index];
      }
    }

    @Override
    public final ControlTarget getTarget()
    {
      List<ChannelStrip> tracks = dataSource.select(dataSource.mixer.dca);
      // Throws if the selection now has index or fewer strips.
      return new ChannelTarget(tracks.get(index));
    }

    @Override
    public final void setSelected(boolean selected)
    {
      this.selected = selected;
    }
  }

  static final class MuteGroupTarget implements ControlTarget
  {
    private final MuteGroup group;


    private MuteGroupTarget(MuteGroup group)
    {
      this.group = group;
    }


    @Override
    public final Parameter<String> getNameSignal()
    {
      return group.label.derived();
    }


    @Override
    public final Parameter<String> getLabelSignal()
    {
      return group.label;
    }


    @Override
    public final Parameter<Integer> getIndexSignal()
    {
      // A mute group has no index signal or strip, so callers get null from both.
      return null;
    }


    @Override
    public final ChannelStrip getChannel()
    {
      return null;
    }
  }

  public static final class ChannelFxSource implements ControlSet
  {
    private final DataSource<?> dataSource;


    public ChannelFxSource(DataSource<?> dataSource)
    {
      this.dataSource = dataSource;
    }


    @Override
    public final boolean includeChannel(ChannelStrip channelStrip)
    {
      // Only strips whose group has a mute are offered.
      if(channelStrip.channelGroup != null && channelStrip.channelGroup.hasMute()) return true;

      return false;
    }


    @Override
    public final List<ControlTarget> getTargets()
    {
      MuteGroup[] muteGroups = dataSource.muteGroups;

      List<ControlTarget> targets = new ArrayList<>(muteGroups.length);
      for(MuteGroup muteGroup: muteGroups)
      {
        // Only groups whose enabled flag is false become targets.
        if(!muteGroup.enabled) targets.add(new MuteGroupTarget(muteGroup));
      }

      return targets;
    }


    @Override
    public final ChannelControl getControl(int i)
    {
      return new FixedChannelControl(i, dataSource);
    }
  }

  public static interface ControlTarget
  {
    Parameter<String> getNameSignal();
    Parameter<String> getLabelSignal();
    Parameter<Integer> getIndexSignal();
    ChannelStrip getChannel();
  }

  static final class ChannelTarget implements ControlTarget
  {
    private final ChannelStrip channel;


    private ChannelTarget(ChannelStrip channel)
    {
      this.channel = channel;
    }


    @Override
    public final Parameter<String> getNameSignal()
    {
      // Name is derived from the same parameter the label returns.
      return channel.config.mute.derived();
    }


    @Override
    public final Parameter<String> getLabelSignal()
    {
      return channel.config.mute;
    }


    @Override
    public final Parameter<Integer> getIndexSignal()
    {
      return channel.config.value;
    }


    @Override
    public final ChannelStrip getChannel()
    {
      return channel;
    }
  }

  public static interface ChannelControl
  {
    Parameter<Boolean> getMuteSignal(ChannelStrip channelStrip);

    /**
     * One signal per strip in list order; an empty list gives an empty array.
     */
    default Parameter<Boolean>[] getMuteSignals(List<ChannelStrip> channelStrip)
    {
      Parameter<Boolean>[] signals = new Parameter[channelStrip.size()];
      for(int i = 0; i < signals.length; i++) signals[i] = getMuteSignal(channelStrip.get(i));

      return signals;
    }

    ControlTarget getTarget();

    void setSelected(boolean selected);
  }

  static final class FixedChannelControl implements ChannelControl
  {
    private final DataSource<?> dataSource;
    private final int index;


    FixedChannelControl(int index, DataSource<?> dataSource)
    {
      this.index = index;
      this.dataSource = dataSource;
    }


    @Override
    public final Parameter<Boolean> getMuteSignal(ChannelStrip channelStrip)
    {
      // Assumes the strip has a channel group and that index is within its mute switches.
      return channelStrip.channelGroup.muteSwitches[index];
    }


    @Override
    public final ControlTarget getTarget()
    {
      MuteGroup[] muteGroups = dataSource.muteGroups;
      // Indexes the full mute group array, not the filtered target list.
      return new MuteGroupTarget(muteGroups[index]);
    }


    @Override
    public final void setSelected(boolean selected)
    {
    }
  }

  /**
   * Bound to one strip's bus; the element comes from the mixer list by the strip's target channel
   * id and decides which other buses join the group.
   */
  public static final class SendControl implements ChannelFilter, ChannelControl
  {
    public boolean selected;
    private final ChannelStrip channel;
    private final int busIndex;
    private final Element element;


    public SendControl(ChannelStrip channel, DataSource<?> data)
    {
      this.channel = channel;
      this.busIndex = channel.target.bus;

      // findById returns null when no element has this id, and the methods below read element
      // without a check.
      element = data.mixer.elements.findById(channel.target.channel.id);
    }


    @Override
    public final boolean includeChannel(ChannelStrip channel)
    {
      // Keeps strips whose target channel holds a slot with the element's id.
      return channel.target.channel.containsId(element.id);
    }


    @Override
    public final Parameter<Boolean> getMuteSignal(ChannelStrip channel)
    {
      // Unselected: the on-automation of the first send on this bus, or null if the strip has
      // none.
      if(!selected)
      {
        for(SendItem send: channel.main.sends)
        {
          if(send.busIndex == busIndex)
          {
            return send.onAutomation;
          }
        }
        return null;
      }

      // Id 5 takes the main-send path: pan automation joins the group and the tap check is
      // skipped, leaving toGroup false.
      boolean isMainSend = element.id == 5;
      Parameter<Boolean> self = null;

      boolean toGroup = false;
      if(!isMainSend)
      {
        for(SendItem send: channel.main.sends)
        {
          if(send.busIndex == busIndex)
          {
            toGroup = tapIsGroup(send);
            break;
          }
        }
      }

      // Group our send with the other sends covered by the element
      // that have the same kind of tap
      List<Parameter<Boolean>> others = new ArrayList<>();

      if(isMainSend || toGroup)
      {
        if(channel.main.panAutomation != null) others.add(channel.main.panAutomation);
      }

      // self ends as the last send on this bus; others collects sends on buses the element covers
      // whose tap kind matches toGroup and whose automation is set. A send with no tap counts as
      // not grouped.
      for(SendItem send: channel.main.sends)
      {
        if(send.busIndex == busIndex) self = send.onAutomation;
        else if(element.covers(send.busIndex))
        {
          if(toGroup == tapIsGroup(send) && send.onAutomation != null) others.add(send.onAutomation);
        }
      }

      // A strip with no send on this bus gets null, not a group.
      if(self == null) return null;

      return new GroupedParameter(self, others);
    }

    /**
     * No tap automation counts as not grouped; otherwise the current choice, cast to SendPosition,
     * decides.
     */
    private static boolean tapIsGroup(SendItem send)
    {
      if(send.tapAutomation == null) return false;

      return ((SendPosition)send.tapAutomation.getChoices().getChoice(send.tapAutomation.getIndex())).isGroup();
    }


    @Override
    public final ControlTarget getTarget()
    {
      return new ChannelTarget(channel);
    }


    @Override
    public final void setSelected(boolean selected)
    {
      this.selected = selected;
    }
  }
}
