/*
 * Plugin entry built on the driver class passed to HostAdapter; each createPanel call wraps the
 * game state in a new Host and returns a new MixerNodeFactory for it.
 */
package lorviDex.plugin.main;

import lorviDex.state.GameState;
import lorviDex.host.Host;
import lorviDex.mixer.ui.MixerNodeFactory;
import lorviDex.node.NodeFactory;
import lorviDex.model4.HostAdapter;
import lorviDex.yamaha.YamahaDmDriver;

/**
 * Plugin entry that supplies the mixer node factory
 */
public final class MixerPlugin extends HostAdapter {
	
	public MixerPlugin() {
		super(new YamahaDmDriver());
	}
	
    @Override
    public final NodeFactory createPanel(GameState state) {
    	Host host = new Host(state);
        return new MixerNodeFactory(host);
    }
}
