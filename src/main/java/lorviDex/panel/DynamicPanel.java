/*
 * Reuses GatePanel's selector and header for the dynamics control. Each override swaps in the
 * strip's dynamics, dynRef and "dyn" key for their gate counterparts, and uses lookupDynamics in
 * place of lookupGate.
 */
package lorviDex.panel;

import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.switching.NamedItem;
import lorviDex.node.NodeFactory;
import lorviDex.choice.ChoiceOption;

/**
 * Gate panel variant bound to the dynamics control of a channel strip.
 */
public class DynamicPanel extends GatePanel {

	public DynamicPanel(ScreenManager screen) {
		super(screen);
	}

	@Override
	public void bind(ChannelStrip owner, DataSource<?> data) {
		if (owner.dynamics == null) {
			// Calls setActive(false), where GatePanel clears enabled instead, and skips
			// loadSource.
			setActive(false);
		} else {
			loadSource("dyn", owner.dynRef, owner, data);
		}
	}

	@Override
	public final Control resolveState(ChannelStrip owner) {
		return owner.dynamics;
	}

	@Override
	public final NamedItem<BasePanel<Control>> lookup(NodeFactory factory, ChoiceOption option, int render) {
		return factory.lookupDynamics(option, render);
	}

	@Override
	public final Object load(ChannelStrip owner) {
		// Overridden as well, so load reads dynamics directly.
		return owner.dynamics;
	}

}
