/*
 * Creates one float level parameter per default step and an auto-level switch, all keyed in
 * section 19 and registered with the node's bus.
 */
package lorviDex.mixer5;

import java.util.ArrayList;
import java.util.List;

import lorviDex.param.Parameter;
import lorviDex.layout2.PanelNode;
import lorviDex.band.StepBase;

public final class InputRoutingBuilder extends StepBase {
  public InputRoutingBuilder(PanelNode bus) {
    super(StepBase.DEFAULT);
    List<Parameter<Float>> inputs = new ArrayList<>();
    for (int i = 0; i < getSteps().length; i++) {
      // Levels start at offset +3, so five steps take keys +3 to +7, while +1 holds the auto-level
      // switch.
      Parameter<Float> param = bus.device.factory.create(Integer.toString((bus.metrics.base + bus.metrics.sectionOffset(19) + 3 + i)), 0.0f, bus.ids.inputLevel);
      bus.bus.register(param);
      inputs.add(param);
    } 
    setBands(inputs);
    Parameter<Boolean> autoLevelParam = bus.device.factory.create(Integer.toString(bus.metrics.base + bus.metrics.sectionOffset(19) + 1), false);
    setAutoLevel(autoLevelParam);
    bus.bus.register(autoLevelParam);
  }
}
