/*
 * Holds three parameters in section 21 of the node's layout: the tap choice at +0, LR mutes at +1
 * and LR pan at +2. Each one is registered with the node's bus and bound to a typed key.
 */
package lorviDex.mixer5;

import lorviDex.choice.ChoiceParam;
import lorviDex.dsp.keys.HeadKeys;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.param.Parameter;
import lorviDex.layout2.PanelNode;
import lorviDex.params.ParameterFactory;
import lorviDex.send2.SendPosition;
import lorviDex.menu.ModelNode;
import lorviDex.menu.TypedKey;

public final class TapSettings extends ModelNode {
  public final Parameter<Integer> tap;
  public static final TypedKey<Boolean> LR_MUTES = TypedKey.booleanKey("lrMutes");
  public static final TypedKey<Boolean> LR_PAN = TypedKey.booleanKey("lrPan");

  public final Parameter<Boolean> mutes;

  public final Parameter<Boolean> pan;

  public TapSettings(PanelNode bus) {
    ParameterFactory factory = bus.device.factory;
    LayoutCalculator metrics = bus.metrics;
    // The three send positions of the tap choice are supplied through a lambda rather than built
    // here, and the parameter starts at 1.
    this.tap = factory.intParamWith(Integer.toString(metrics.base + metrics.sectionOffset(21)), 1, () -> new ChoiceParam("Tap", new SendPosition[] { 
            SendPosition.of(0, 2), 
            SendPosition.of(4, 1), 
            SendPosition.of(5, 0) }));
    bus.bus.register(this.tap);
    bind(HeadKeys.TAP, this.tap);
    factory = bus.device.factory;
    metrics = bus.metrics;
    this.mutes = factory.create(Integer.toString(metrics.base + metrics.sectionOffset(21) + 1), false);
    bus.bus.register(this.mutes);
    bind(LR_MUTES, this.mutes);
    factory = bus.device.factory;
    metrics = bus.metrics;
    this.pan = factory.create(Integer.toString(metrics.base + metrics.sectionOffset(21) + 2), false);
    bus.bus.register(this.pan);
    bind(LR_PAN, this.pan);
  }
}
