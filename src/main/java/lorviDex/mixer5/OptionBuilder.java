package lorviDex.mixer5;

import lorviDex.dynamics2.LinkDevice;
import lorviDex.layout2.PanelNode;
import lorviDex.param.Parameter;

/**
 * The stereo link switch of a strip, at key +0 of section 4; it pairs the strip with its
 * neighbour of the same channel type.
 */
public final class OptionBuilder extends LinkDevice {
  public OptionBuilder(PanelNode bus) {
    super(bus);
    Parameter<Boolean> linkParam = bus.device.factory.create(Integer.toString(bus.metrics.base + bus.metrics.sectionOffset(4)), false);
    bus.bus.register(linkParam);
    setActive(linkParam);
  }
}
