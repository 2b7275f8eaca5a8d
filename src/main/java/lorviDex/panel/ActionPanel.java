/*
 * Shows the action control found among a strip's listeners. bind hands ParamIds.action to
 * loadSource, load reads the same child from owner.listeners, and applyValue writes that control's
 * display name into the header. lookup ignores the factory, option and render it is given and
 * always returns an unnamed item that builds an ActionElement.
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
import lorviDex.dynamics2.ParamIds;
import lorviDex.element.Element;
import lorviDex.actions.ActionElement;

/**
 * Panel bound to the strip's action listener under ParamIds.action.
 */
public final class ActionPanel extends ParameterizedPanel {

	public ActionPanel(ScreenManager screen) {
		super(screen);
	}

	@Override
	public final ItemSelector<BasePanel<Control>> createSelector() {
		return new ItemSelector.ObjectSelector(screen, this, 0, this);
	}

	@Override
	public final void bind(ChannelStrip owner, DataSource<?> data) {
		// The second argument is null here, where the gate and dynamics panels pass the strip's
		// gateRef or dynRef.
		loadSource(ParamIds.action, null, owner, data);
	}

	@Override
	public final NamedItem lookup(NodeFactory factory, ChoiceOption option, int render) {
		// The item is the same whatever option or render is asked for, so every choice shows an
		// ActionElement.
		return new NamedItem(null) {
			@Override
			public final Element create(ScreenManager screen) {
				return new ActionElement(screen);
			}

		};
	}

	@Override
	public final void applyValue(Object value) {
		// A value that is not a Control throws ClassCastException; a null value throws
		// NullPointerException on displayName.
		Control control = (Control) value;
		headerLabel.setText(control.displayName());
	}

	@Override
	public final Object load(ChannelStrip owner) {
		// The cast makes load return a Control or null; a child of any other type throws
		// ClassCastException.
		return (Control) owner.listeners.child(ParamIds.action);
	}

}
