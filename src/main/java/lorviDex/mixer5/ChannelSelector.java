/*
 * Builds a channel-select control group on a panel node. It creates a text title parameter and an
 * integer source choice, registers both with the node's bus, and exposes source and level as
 * labelled links. Parameter keys are decimal strings of the node's layout address, so for base
 * 1000 and sectionOffset(1) 40 the source key is "1041".
 */
package lorviDex.mixer5;

import lorviDex.dynamics2.ControlGroup;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.param.Parameter;
import lorviDex.layout2.PanelNode;
import lorviDex.values.ParamConstant;
import lorviDex.params.ParameterFactory;
import lorviDex.wrap.IntAdapter;

public final class ChannelSelector extends ControlGroup {
  private static final Option DEFAULT_FORMAT = new LengthOption(30);

  public Parameter<Boolean> enabled;

  public Parameter<Integer> level;

  public ChannelSelector(PanelNode bus, String text) {
    ParameterFactory factory = bus.device.factory;
    String path = bus.metrics.namePath();
    Parameter<String> title = factory.create(path, "", DEFAULT_FORMAT);
    bus.bus.register(title);
    setName(new ParamConstant<String>(title, text));
    ParameterFactory factory2 = bus.device.factory;
    LayoutCalculator metrics = bus.metrics;
    Parameter<Integer> sourceParam = factory2.createChoice(Integer.toString(metrics.base + metrics.sectionOffset(1) + 1), -1, bus.ids::sourceConverter);
    bus.bus.register(sourceParam);
    setSource(sourceParam);
  }

  @Override
  public final Parameter<Integer> getSelector() {
    return new IntAdapter(this.enabled, 0, 1);
  }

  @Override
  public final LinkBase[] links() {
    // Without a source there is nothing to link, so an empty array is returned rather than null.
    if (getSource() == null) {
      return new LinkBase[0];
    }
    return new LinkBase[] { 
        new LinkItem(getSource(), "A"), 
        new LinkItem(this.level, "B") };
  }
}
