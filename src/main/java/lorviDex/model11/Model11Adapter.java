package lorviDex.model11;

import lorviDex.host.Host;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.ahmixer.AllenHeathMixer;

/**
 * Host adapter for the Allen and Heath dLive model; its panels come from the minimal default node factory.
 */
public final class Model11Adapter extends HostAdapter {
	public Model11Adapter() {
		super(new AllenHeathMixer());
	}

	@Override
	public final NodeFactory createPanel(GameState state) {
		return new NodeFactory.DefaultNodeFactory(new Host(state));
	}
}
