/*
 * Level-and-on control for a delay. It creates a level parameter at suffix + ".dly.m" within the
 * settings' delay range and an on flag at suffix + ".dly.on", sets each on the control and
 * registers each with the builder's registry.
 */
package lorviDex.channelstrip;

import lorviDex.dynamics2.LevelPanBase;
import lorviDex.node.ModuleBuilder;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;

public final class DelayControl extends LevelPanBase {
   public DelayControl(String suffix, ModuleBuilder builder) {
      ControlRegistry registry = builder.registry();
      Parameter<Float> delayLevel = builder.factory.create(suffix + ".dly.m", 0.0F, builder.settings.dlyRange);
      this.setLevel(delayLevel);
      registry.register(delayLevel);
      Parameter<Boolean> delayOn = builder.factory.create(suffix + ".dly.on", false);
      this.setOn(delayOn);
      registry.register(delayOn);
   }
}
