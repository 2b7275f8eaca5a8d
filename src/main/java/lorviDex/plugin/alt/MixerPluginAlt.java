/*
 * Plugin entry built on a TfProvider driver; each createPanel call wraps the game state in a new
 * Host and returns a new MixerNodeFactory for it.
 */
package lorviDex.plugin.alt;

import lorviDex.state.GameState;
import lorviDex.host.Host;
import lorviDex.mixer.ui.MixerNodeFactory;
import lorviDex.node.NodeFactory;
import lorviDex.model4.HostAdapter;
import lorviDex.tfmodel.TfProvider;

/**
 * Plugin entry that supplies the mixer node factory
 */
public final class MixerPluginAlt extends HostAdapter {
	
	public MixerPluginAlt() {
		super(new TfProvider());
	}
	
    @Override
    public final NodeFactory createPanel(GameState state) {
    	Host host = new Host(state);
        return new MixerNodeFactory(host);
    }
}
