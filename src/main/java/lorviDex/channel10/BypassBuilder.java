package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.observable.Observables;

/**
 * Constructs the {@link NeighbourLink} switch of a strip, driven by a flag
 * that starts switched off.
 */
public final class BypassBuilder extends ControlBase<SwitchDevice, ChannelStrip> {
  public BypassBuilder(ChannelStrip owner) {
    super(owner);
  }

  public SwitchDevice buildBypass() {
    var s = new NeighbourLink(owner);
    var gate = Observables.constant(Boolean.FALSE);
    // The link listens to its own gate. That gate is a constant false flag, so the link starts
    // switched off.
    gate.addListener(s);
    s.setActive(gate);
    return s;
  }
}
