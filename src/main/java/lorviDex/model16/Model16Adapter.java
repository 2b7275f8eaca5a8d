package lorviDex.model16;

import lorviDex.host.Host;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.ahsurface.AllenHeathSurface;

/**
 * Host adapter for the Allen&Heath surface entry (model id 16); its panels come from the minimal default node factory.
 */
public final class Model16Adapter extends HostAdapter {
	public Model16Adapter() {
		super(new AllenHeathSurface());
	}

	@Override
	public final NodeFactory createPanel(GameState state) {
		return new NodeFactory.DefaultNodeFactory(new Host(state));
	}
}
