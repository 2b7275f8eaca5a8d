package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.convert.Context;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.param.Parameter;

/**
 * Constructs {@link LevelPanBase} instances, which hold the delay switch
 * and the delay time of a channel.
 */
public final class DelayBuilder extends ControlBase<LevelPanBase, ChannelStrip> {
  public DelayBuilder(ChannelStrip owner) {
    super(owner);
  }

  public LevelPanBase buildDelay() {
    var delay = new LevelPanBase();
    var userDelay = factory.create(owner.paramKeys.key("msg:enPPCSwitchMessage;", "enUserDelayEnable"), false);
    delay.setEnabled(userDelay);
    timer.register(userDelay);

    // input channels use their own delay range
    Context delayContext1 = settings.outputDelay;
    // Only type 0 uses the input delay range. Every other type, including type 4, uses the output
    // delay range.
    if (owner.target.id == 0) delayContext1 = settings.inputDelay;

    // the delay key depends on the channel type
    Parameter delayTime;
    var paramKeys = owner.paramKeys;
    // Type 4 uses the fader delay key with the output delay range; type 0 uses the input delay
    // key; all others use the output delay key.
    if (paramKeys.strip.target.id == 4) {
      delayTime = factory.create(paramKeys.key("msg:enPPCRotaryMessage;", "enFaderDelay"), 0f, delayContext1);
    } else if (paramKeys.strip.target.id == 0) delayTime = factory.create(paramKeys.key("msg:enPPCRotaryMessage;", "enInputDelay"), 0f, delayContext1);
    else
      delayTime = factory.create(paramKeys.key("msg:enPPCRotaryMessage;", "enOutputDelay"), 0f, delayContext1);
    delay.setLevel(delayTime);
    timer.register(delayTime);
    return delay;
  }
}
