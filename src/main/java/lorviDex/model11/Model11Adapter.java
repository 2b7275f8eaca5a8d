package lorviDex.model11;

import lorviDex.activity.Activity;
import lorviDex.host.Host;
import lorviDex.host.MissingPage;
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
		return new NodeFactory.DefaultNodeFactory(new Host(state) {
			@Override
			@SuppressWarnings("unchecked")
			public <T extends Activity<?, ?, ?>> T createActivity(int id) {
				// The dLive's inserts offer its routing choices, and those are not part of this
				// build: the insert page says so instead of failing to open.
				return id == 68 ? (T) new MissingPage(state, id, "Insert") : super.createActivity(id);
			}
		});
	}
}
