package lorviDex.model4;

import lorviDex.host.Host;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.gld.GldPlugin;

/**
 * Host adapter for the Allen and Heath GLD model; its panels come from the minimal default node
 * factory.
 */
public final class Model4Adapter extends HostAdapter {
	public Model4Adapter() {
		super(new GldPlugin());
	}

	@Override
	public final NodeFactory createPanel(GameState state) {
		return new NodeFactory.DefaultNodeFactory(new Host(state));
	}
}
