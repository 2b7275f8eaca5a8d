package lorviDex.model18;

import lorviDex.host.Host;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.presonus.PresonusConsole;

/**
 * Host adapter for the PreSonus StudioLive model; its panels come from the minimal default node factory.
 */
public final class Model18Adapter extends HostAdapter {
	public Model18Adapter() {
		super(new PresonusConsole());
	}

	@Override
	public final NodeFactory createPanel(GameState state) {
		return new NodeFactory.DefaultNodeFactory(new Host(state));
	}
}
