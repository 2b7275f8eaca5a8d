/*
 * Keeps one mute group's per-channel mute switches in step with a text bitmask parameter. The
 * constructor registers that parameter and listens to it. Each change walks the channels in a
 * fixed order, one character per channel slot, with the slot counter running on across channel
 * types.
 */
package lorviDex.mastersection;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.params.ParameterFactory;
import lorviDex.mixermodel.MixerModel;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.session.MixerSession;

public final class MuteGroupListener implements ParameterListener {
  private final int muteGroup;
  private final Channel[] channels;
  private final DataSource<?> mixer;

  public MuteGroupListener(MixerSession session, int muteGroup) {
    mixer = session;
    this.muteGroup = muteGroup;
    ParameterFactory factory;
    MixerModel model;
    Parameter<String> param;
    factory = session.factory;
    // The group number is one-based in the path: muteGroup 0 registers
    // "mutegroup/mutegroup1mutes".
    param = factory.stringParam(
        "mutegroup/mutegroup" + (muteGroup + 1) + "mutes", "", new Option[0]);
    session.getParameters().register(param);
    param.addListener(this);
    model = session.model;
    channels = new Channel[]{
        model.input,
        model.aux,
        model.fxReturn,
        model.mix,
        model.fxSend,
        model.group,
        model.stMainBus,
        model.main};
  }

  @Override
  public final void dataChanged(Object source, Object data) {
    String bitmask;
    int bit, i = 0;
    Channel[] array;
    bitmask = (String) source;
    for (Channel channel:(array = channels)) {
      for (int j = 0; j < channel.width; j++) {
        bit = 0;
        // Characters past the end of the string count as 0, so with "101" slots 0 and 2 are
        // switched on and every later slot is set off; any character above '0' counts as on.
        if (i < bitmask.length()) {
          bit = bitmask.charAt(i) - '0';
        }
        mixer.channelNames[channel.start + j].channelGroup
            .muteSwitches[muteGroup].setValue(bit > 0, null);
        i++;
      }
    }
  }
}
