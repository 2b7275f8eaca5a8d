package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.observable.Observables;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;

/**
 * Stand-in: the fader section (fader, on, pan and sends) of a strip of the protobuf console
 * family, whose message keys for these values are not in this build; its fader, on switch and pan
 * are values of the app alone that change nothing on the console, and it has no sends.
 */
public final class FaderStrip extends ChannelStripBuilder<ChannelStrip> {
  public FaderStrip(ChannelStrip owner) {
    super(owner);
  }

  @Override
  protected lorviDex.send2.ChannelStrip create() {
    var strip = new lorviDex.send2.ChannelStrip();
    strip.setFader(Observables.of(0f, settings.level));
    strip.setOn(Observables.of(Boolean.TRUE));
    strip.setPan(Observables.of(0f, settings.pan));
    strip.sends = new SendItem[0];
    return strip;
  }
}
