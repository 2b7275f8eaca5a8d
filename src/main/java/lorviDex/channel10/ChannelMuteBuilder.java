/*
 * Builds a strip's group assignment control. It creates one constant false flag per DCA, sized by
 * the console's DCA width, and one per mute group. Each array is handed to the ChannelGroup as
 * switches and wrapped in a named group, and then the group is initialised.
 */
package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.param.Parameter;
import lorviDex.observable.Observables;
import lorviDex.wrappers.NamedGroup;

/**
 * Constructs {@link ChannelGroup} controls holding the DCA and mute
 * group assignment flags.
 */
public final class ChannelMuteBuilder extends ControlBase<ChannelGroup, ChannelStrip> {
  public ChannelMuteBuilder(ChannelStrip owner) {
    super(owner);
  }

  public ChannelGroup buildMute() {
    var strip = new ChannelGroup(console);

    // every assignment starts cleared
    var dcaInhibits = new Parameter[console.mixer.dca.width];
    for (int i = 0; i < console.mixer.dca.width; i++) dcaInhibits[i] = Observables.constant(Boolean.FALSE);
    strip.setDcaSwitches(dcaInhibits);
    strip.dca = new NamedGroup(dcaInhibits, "dca");

    // The array is sized from console.muteGroups, so a console with no mute groups gives an empty
    // array rather than null; the same holds for a DCA width of 0.
    var muteInhibits = new Parameter[console.muteGroups.length];
    for (int i = 0; i < console.muteGroups.length; i++) muteInhibits[i] = Observables.constant(Boolean.FALSE);
    strip.setMuteSwitches(muteInhibits);
    strip.mute = new NamedGroup(muteInhibits, "mute");
    // Called last, after both switch arrays and both named groups have been set on the group.
    strip.initialize();
    return strip;
  }
}
