/*
 * Models one input signal source as an option item and creates its per-channel parameters under
 * the path "io.in.<source>.<n>". The constructor derives the key, the label and every parameter
 * path from the zero-based index plus one. Each parameter is made through the context's parameter
 * factory, registered with the control registry and attached to the item. Only channels given a
 * source group list get a source-selector child, and only channels built with the mode flag get a
 * hidden mode choice.
 */
package lorviDex.output;

import lorviDex.app.Context;
import lorviDex.choice.ChoiceParam;
import lorviDex.choice.Choice;
import lorviDex.channel6.MicSettings;
import lorviDex.dynamics2.ParamIds;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.binding3.ChannelNameBinding;
import lorviDex.channelstrip.LinkSectionBuilder;
import lorviDex.control.ControlRegistry;
import lorviDex.help.HelpInfo;
import lorviDex.format.Format;
import lorviDex.itemtree.MenuItem;

/**
 * Channel
 */
 
public class Channel extends OptionItem {
  /**
   * Stored values of the mode parameter; their positions 0–2 match the choice values built in
   * createModeChoices.
   */
  private static final String[] MODE_NAMES = {"M", "ST", "M/S"};
  public final String sourceName;
  public SourceSelector modeSelector;

  /**
   * Passes null route groups and route types, so channels built this way never get a source
   * selector.
   */
  public Channel(Context context, String sourceName, String sourceDisplayName,
      int index, MicSettings mic, boolean hasMono, boolean hasMute) {
  	this(context, sourceName, sourceDisplayName, index, mic, hasMono, hasMute, null, null);
	}

  public Channel(Context context, String signalSourceName, String sourceDisplayName, int index,
                 MicSettings mic, boolean hasMode, boolean hasMute, GroupList<OptionItem> realSrc, String[] RouteTypes) {
  	// Keys are one-based: index 0 gives key 1.
  	super( index + 1 );
  	
    sourceName = signalSourceName;
    this.mic = mic;

    // For example, display name "Aux" with index 2 gives "Aux " followed by Format.format(3); an
    // empty display name leaves a leading space.
    label = sourceDisplayName + " " + Format.format(index + 1);

    ControlRegistry cr = context.controls();
    // Prefix shared by every parameter of this channel; source "AUX" with index 0 gives
    // "io.in.AUX.1", so its mute path is "io.in.AUX.1.mute".
    String in = "io.in." + signalSourceName + "." + (index + 1);

    // The selector gets both the group list and the matching type names, and its menu item is
    // keyed "usr" and cannot be checked.
    if (realSrc != null) {
      modeSelector = new SourceSelector(context, in, this, realSrc, RouteTypes );
      final MenuItem item = modeSelector.asItem();
      item.key = "usr";
      item.setCheckable(false);
      addChild(modeSelector, false);
    }

    // The mute parameter exists only when requested, and it starts as false.
    if (hasMute) {
      Parameter<Boolean> p = context.params.create(in + ".mute", false);
      setMuteParam(p);
      cr.register(p);
    }
    {Parameter<String> p = context.params.create(
        in + ".name",
        "",
        LinkSectionBuilder.nameRules);
    setNameParam(p);
    cr.register(p);}

    {
    // Colour is stored as an int, starts at 1 and is mapped through the style table's colorOf.
    Parameter<Integer> p = context.params.createMappedInt(
        in + ".col",
        1,
        context.styles::colorOf);
    
    setColorParam(p);
    cr.register(p);}

    {Parameter<Integer> p = context.params.createMappedInt(
        in + ".icon",
        0,
        context.styles::iconOf );
    // The icon parameter is not set directly on the item; it is wrapped in a ChannelNameBinding
    // and attached as the icon binding.
    cr.register(p);
    setIconBinding(new ChannelNameBinding(p));}

    {Parameter<Boolean> p = context.params.create(
        in + ".pol",
        false);
    cr.register(p);
    bindParam(ParamIds.polarity, p);}

    // The mode parameter starts at "M", the first entry of MODE_NAMES, and its binding is hidden
    // from view.
    if (hasMode) {
      Parameter<String> p = context.params.create(
          in + ".mode",
          "M",
          new Option[0]);
      cr.register(p);

      bindChoice(ParamIds.mode, new ChoiceBinding(p, MODE_NAMES, Channel::createModeChoices))
          .setVisible(false);
    }

    help = new HelpInfo();
    help.setFloor(-120f);
  }

  /**
   * Choice values 0, 1 and 2 line up with the positions of "M", "ST" and "M/S" in MODE_NAMES.
   */
  private static lorviDex.convert.Context createModeChoices() {
    return new ChoiceParam("Mode",
        new Choice[]{
            new Choice("Mono", 0, 0),
            new Choice("Stereo", 1, 1),
            new Choice("M/S", 2, 2)
        });
  }
}
