package lorviDex.module;

import lorviDex.activity.Activity;
import lorviDex.host.Host;
import lorviDex.host.MissingPage;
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
		return new NodeFactory.DefaultNodeFactory(new Host(state) {
			@Override
			@SuppressWarnings("unchecked")
			public <T extends Activity<?, ?, ?>> T createActivity(int id) {
				// The X Air's inserts offer its FX racks as their choices, and its FX bank is not
				// part of this build: the insert page says so instead of failing to open.
				return id == 68 ? (T) new MissingPage(state, id, "Insert") : super.createActivity(id);
			}
		});
	}
}
