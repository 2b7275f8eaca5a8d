/*
 * Exposes the signal generator as a Slot with waveform, level, balance and mute parameters under
 * its own name prefix, plus one send-level parameter per routing destination channel. The
 * constructor walks routeRanges to create levelParams, and labels() walks the same ranges in the
 * same order, so label index n names levelParams[n]. sourceControls() returns this object as the
 * only source.
 */
package lorviDex.routing8;

import lorviDex.aho.BaseParam;
import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceOption;
import lorviDex.choice.ChoiceParam;
import lorviDex.console.Mixer;
import lorviDex.help.HelpInfo;
import lorviDex.qumixer.ChannelLayout;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;
import lorviDex.selector.ChoiceWrapper;
import lorviDex.console.Slot;
import lorviDex.wrap.ParamWrapper;

import java.util.ArrayList;
import java.util.List;

public final class SignalGenManager implements Slot, Slot.SourceLevelControl
{
  private final Parameter<Float> levelParam;
  private final Parameter<Float> balanceParam;
  private final Parameter<Boolean> muteParam;
  private final Parameter<Integer> waveformParam;
  /**
   * Shared by the constructor and labels(). Any change to how one loop expands a channel into
   * entries must be made in the other too.
   */
  private final Channel[] routeRanges;
  private final Parameter[] levelParams;
  
  public SignalGenManager(lorviDex.channel8.ChannelFactory path, lorviDex.dlive.mixer.ControlIdMap controlIds, ControlRegistry collector, lorviDex.session.Session session)
  {
    BaseParam base = new BaseParam(path.createName("Signal Generator Manager"));
    
    // Controls sit at 4096 to 4099 under the generator prefix: waveform 4096, level 4097, balance
    // 4098 and mute 4099. Level and balance take their limits from the session.
    Parameter source = session.params.create(base.getPrefix() + "/4099", true);
    collector.register(source);
    muteParam = new ParamWrapper(source);
    levelParam = session.params.create(base.getPrefix() + "/4097", 0f, session.limits.levelLimit);
    collector.register(levelParam);
    balanceParam = session.params.create(base.getPrefix() + "/4098", 0f, session.limits.balanceLimit);
    collector.register(balanceParam);
    
    // Choice values 0 to 3 select Sine, White Noise, Pink Noise and Bandpass Noise.
    waveformParam = new ChoiceWrapper(collector, base.getPrefix() + "/4096", 0, () ->
      new ChoiceParam("Waveform", new Choice[]
      {
        new Choice("Sine", 0, 0),
        new Choice("White Noise", 1, 1),
        new Choice("Pink Noise", 2, 2),
        new Choice("Bandpass Noise", 3, 3)
      }));
    collector.register(waveformParam);
    
    // Build level parameters for each routing destination
    ChannelLayout layout = ((Mixer)session.mixer).getLayout();
    
    routeRanges = new Channel[]
    {
      ((Mixer)session.mixer).fxSend,
      ((Mixer)session.mixer).stMix,
      ((Mixer)session.mixer).matrix,
      ((Mixer)session.mixer).stMatrix,
      ((Mixer)session.mixer).group,
      ((Mixer)session.mixer).stGroup,
      ((Mixer)session.mixer).stMain,
      ((Mixer)session.mixer).centre,
      ((Mixer)session.mixer).sides
    };
    
    List<Parameter> levelParamList = new ArrayList<>();
    for (Channel range : routeRanges)
    {
      for (int i = 0; i < range.width; i++)
      {
        // A stereo channel gets two parameters, L then R. For example, fxSend of width 2 (mono)
        // followed by stMix of width 1 (stereo) gives indices 0, 1, then 2 (L) and 3 (R).
        int channels = range.stereo ? 2 : 1;
        for (int c = 0; c < channels; c++)
        {
          // These addresses use the ControlIdMap prefix, not the generator's base prefix, and
          // depend on the mixer layout.
          String address = controlIds.getPrefix() + "/" + controlIds.channelOffset(range, i, c, layout);
          Parameter param = session.params.create(address, false);
          collector.register(param);
          levelParamList.add(param);
        }
      }
    }
    levelParams = levelParamList.toArray(new Parameter[0]);
  }
  
  @Override
  public final Parameter<Integer> waveform()
  {
    return waveformParam;
  }
  
  @Override
  public final Parameter<Float> balance()
  {
    return balanceParam;
  }
  
  @Override
  public final Parameter<Float> level()
  {
    return levelParam;
  }
  
  @Override
  public final Parameter<Boolean> mute()
  {
    return muteParam;
  }
  
  @Override
  public final Parameter<Boolean>[] levelParams()
  {
    return levelParams;
  }
  
  @Override
  public final ChoiceOption<String>[] labels(DataSource<?> selected)
  {
    List<ChoiceOption<String>> result = new ArrayList<>();
    int index = 0;
    
    for (Channel range : routeRanges)
    {
      for (int i = 0; i < range.width; i++)
      {
        // Names come from the strips of the selected source passed in, not from the constructor's
        // session. Stereo channels get the suffixes " L" and " R".
        String name = selected.strips[range.start + i].toString();
        if (range.stereo)
        {
          result.add(ChoiceOption.of(name + " L", index++));
          result.add(ChoiceOption.of(name + " R", index++));
        }
        else
        {
          result.add(ChoiceOption.of(name, index++));
        }
      }
    }
    return result.toArray(new ChoiceOption[0]);
  }
  
  @Override
  public final HelpInfo help()
  {
    // No help is provided, so callers receive null.
    return null;
  }
  
  @Override
  public final SourceLevelControl[] sourceControls()
  {
    return new SourceLevelControl[] { this };
  }
}
