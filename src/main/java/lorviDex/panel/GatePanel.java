/*
 * Shows a strip's gate control and lets its type be switched. createSelector builds an
 * ObjectSelector with this panel as both host and lookup. bind loads the "gate" key with the
 * strip's gateRef, and applyValue puts the control's display name in the header. load goes through
 * resolveState, which DynamicPanel overrides for its dynamics control.
 */
package lorviDex.panel;

import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.switching.ParameterizedPanel;
import lorviDex.switching.ItemSelector;
import lorviDex.switching.NamedItem;
import lorviDex.node.NodeFactory;
import lorviDex.choice.ChoiceOption;

/**
 * Panel bound to the gate control of a channel strip.
 */
public class GatePanel extends ParameterizedPanel {

	public GatePanel(ScreenManager screen) {
		super(screen);
	}

	@Override
	public final ItemSelector<BasePanel<Control>> createSelector() {
		// Flags are fixed at 0 here, unlike the list panels, which take them from the constructor.
		return new ItemSelector.ObjectSelector(screen, this, 0, this);
	}

	@Override
	public void bind(ChannelStrip owner, DataSource<?> data) {
		if (owner.gate == null) {
			// With no gate, the panel only clears enabled and loads nothing.
			enabled = false;
		} else {
			loadSource("gate", owner.gateRef, owner, data);
		}
	}

	public Control resolveState(ChannelStrip owner) {
		return owner.gate;
	}

	@Override
	public NamedItem lookup(NodeFactory factory, ChoiceOption option, int render) {
		return factory.lookupGate(option, render);
	}

	/**
	 * Expects a Control, otherwise the cast throws ClassCastException. Shows that control's name
	 * in the header.
	 */
	@Override
	public final void applyValue(Object value) {
		Control control = (Control) value;
		headerLabel.setText(control.displayName());
	}

	@Override
	public Object load(ChannelStrip owner) {
		// Subclasses that override resolveState also change what load returns, unless they
		// override load too.
		return resolveState(owner);
	}
}
