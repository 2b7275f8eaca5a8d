package lorviDex.model3;

import lorviDex.host.Host;
import lorviDex.mixer4.MixAccessPanel;
import lorviDex.mixstrips.HiQNetAddressControl;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;
import lorviDex.si.SiFormat;

/**
 * Host adapter for the Soundcraft Si model; its panels come from the minimal default node
 * factory, and its connect panel also asks for the app's HiQnet address.
 */
public final class Model3Adapter extends HostAdapter {
	public Model3Adapter() {
		super(new SiFormat());
	}

	@Override
	public final MixAccessPanel createController(ScreenManager screen) {
		return new HiQNetAddressControl(screen);
	}

	@Override
	public final NodeFactory createPanel(GameState state) {
		return new NodeFactory.DefaultNodeFactory(new Host(state));
	}
}
