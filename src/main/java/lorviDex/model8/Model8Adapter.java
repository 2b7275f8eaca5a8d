package lorviDex.model8;

import lorviDex.host.Host;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.soundcraftconsole.SoundcraftConsole;

/**
 * Host adapter for the Soundcraft console entry (model id 8); its panels come from the minimal default node factory.
 */
public final class Model8Adapter extends HostAdapter {
	public Model8Adapter() {
		super(new SoundcraftConsole());
	}

	@Override
	public final NodeFactory createPanel(GameState state) {
		return new NodeFactory.DefaultNodeFactory(new Host(state));
	}
}
