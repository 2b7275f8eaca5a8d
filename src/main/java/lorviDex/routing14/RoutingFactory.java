/*
 * Chain builder that gives each channel a ChannelRouting; all of them share one RouteTable, built
 * once from the session's model.
 */
package lorviDex.routing14;

import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.mixermodel.MixerModel;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.session.MixerSession;

public final class RoutingFactory extends ChainBuilder<MixerSession> {

  private final RouteTable routeTable;

  public RoutingFactory(final MixerSession session, final ChannelContext pool) {
    super( session, pool);
    final MixerModel model = session.model;
    // Initializes the session before the RouteTable reads the model's channel kinds.
    session.initialize();
    routeTable = new RouteTable(model);
  }

  @Override
  public final StageBuilder<MixerSession> createBuilder(final Channel key) {
    return new ChannelRouting(this, key, routeTable);
  }

}
