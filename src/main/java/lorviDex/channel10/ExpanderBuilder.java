/*
 * Builds a strip's expander/gate control from six parameters. An on/off switch defaults to false,
 * and five rotary values (threshold, range, attack, hold and release time) each default to 0 with
 * their own context from the strip settings. Each parameter is set on the Gate and then registered
 * with the strip's timer.
 */
package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.Gate;

/**
 * Constructs {@link Gate} instances, which hold the expander/gate
 * parameters of a channel.
 */
public final class ExpanderBuilder extends ControlBase<Gate, ChannelStrip> {
  public ExpanderBuilder(ChannelStrip owner) {
    super(owner);
  }

  public Gate buildExpander() {
    // Unlike the compressor builder, no gate from the strip result is read here, and the attack
    // and release defaults are 0 rather than 1e-3.
    var expander = new Gate();
    // on/off
    var enabled = factory.create(owner.paramKeys.key("msg:enPPCSwitchMessage;", "enExpGateIn"), false);
    expander.setEnabled(enabled);
    timer.register(enabled);

    // threshold
    var threshold = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enExpanderGateThreshold"), 0f, settings.expGateThreshold);
    expander.setThreshold(threshold);
    timer.register(threshold);

    // range
    var range = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enExpanderGateRange"), 0f, settings.expGateRange);
    expander.setRange(range);
    timer.register(range);

    // attack
    var attack = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enExpanderGateAttackTime"), 0f, settings.expGateAttack);
    expander.setAttack(attack);
    timer.register(attack);

    // hold
    var hold = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enExpanderGateHoldTime"), 0f, settings.expGateHold);
    expander.setHold(hold);
    timer.register(hold);

    // decay time
    var release = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enExpanderGateReleaseTime"), 0f, settings.expGateRelease);
    // The key ending in ReleaseTime feeds setRelease.
    expander.setRelease(release);
    timer.register(release);
    // Every parameter is registered right after it is set, so the timer holds all six by the time
    // the Gate is returned.
    return expander;
  }
}
