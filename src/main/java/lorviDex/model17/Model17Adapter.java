package lorviDex.model17;

import lorviDex.host.Host;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.ilive.ILiveDevice;

/**
 * Host adapter for the Allen and Heath iLive model; its panels come from the minimal default node
 * factory.
 */
public final class Model17Adapter extends HostAdapter {
	public Model17Adapter() {
		super(new ILiveDevice());
	}

	@Override
	public final NodeFactory createPanel(GameState state) {
		return new NodeFactory.DefaultNodeFactory(new Host(state));
	}
}
