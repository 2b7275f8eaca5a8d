/*
 * Builds the mic settings for one channel. It creates a gain parameter and two boolean parameters,
 * each at the path prefix + "/" + a block id. Each one is set on these MicSettings and registered
 * with the control registry.
 */
package lorviDex.gldrouting;

import lorviDex.param.Parameter;
import lorviDex.channel6.MicSettings;
import lorviDex.params.ParameterFactory;
import lorviDex.routing.RoutingSpec;
import lorviDex.hb.BlockIds;
import lorviDex.control.ControlRegistry;

public final class GldChannelLinks extends MicSettings  {
   public GldChannelLinks(BlockIds keys, ControlRegistry registry, ParameterFactory factory, RoutingSpec def) {
      // The path joins prefix and header id; the gain is created with 34048.0 and the routing
      // spec's preamp gain.
      Parameter<Float> gain = factory.create(keys.getPrefix() + "/" + keys.getHeaderId(), 34048.0F, def.preampGain);
      this.setGain(gain);
      registry.register(gain);
      Parameter<Boolean> phantom = factory.create(keys.getPrefix() + "/" + keys.getBodyId(), false);
      this.setPhantom(phantom);
      registry.register(phantom);
      Parameter<Boolean> phantom2 = factory.create(keys.getPrefix() + "/" + keys.getFooterId(), false);
      this.setPhantomState(phantom2);
      registry.register(phantom2);
   }
}
