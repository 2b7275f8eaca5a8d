package lorviDex.module;

import lorviDex.host.Host;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.tribemixer.MusicTribeMixer;

/**
 * Host adapter for the Behringer X Air model; its panels come from the minimal default node factory.
 */
public final class Module2Factory extends HostAdapter {
	public Module2Factory() {
		super(new MusicTribeMixer());
	}

	@Override
	public final NodeFactory createPanel(GameState state) {
		return new NodeFactory.DefaultNodeFactory(new Host(state));
	}
}
