/*
 * Lets the user switch a strip's dynamics type through an ObjectSelector that this host builds
 * with itself as both host and lookup. bind hands the selector the "dyn" key together with the key
 * of the strip's dynRef, or null when it has none. lookup asks the NodeFactory for dynamics items,
 * and resolveValue reads the strip's current dynamics control.
 */
package lorviDex.panel;

import lorviDex.band.BandRef;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.switching.SelectorHost;
import lorviDex.switching.ItemSelector;
import lorviDex.switching.ItemLookup;
import lorviDex.switching.NamedItem;
import lorviDex.node.NodeFactory;
import lorviDex.choice.ChoiceOption;
import lorviDex.control.ControlView;

/** Selector host for the dynamics controls of a channel strip. */
public final class DynamicListPanel extends SelectorHost<BasePanel<Control>> implements ItemLookup<BasePanel<Control>>, ControlView {

	public DynamicListPanel(ScreenManager screen, int flags) {
		super(screen, flags);
	}

	@Override
	public final void bind(ChannelStrip owner, DataSource<?> data) {
		BandRef type;
		// Assigns and tests in one step so that key() is only called on a non-null dynRef.
		if ((type = owner.dynRef) != null) {
			((ItemSelector) selector).bind(owner, data, "dyn", type.key());
		} else {
			((ItemSelector) selector).bind(owner, data, "dyn", null);
		}
	}

	@Override
	public final NamedItem<BasePanel<Control>> lookup(NodeFactory factory, ChoiceOption<String> option, int render) {
		return factory.lookupDynamics(option, render);
	}

	@Override
	public final ItemSelector createSelector(int flags) {
		// The flags come from the constructor, unlike the single panels, which pass 0.
		return new ItemSelector.ObjectSelector(screen, this, flags, this);
	}

	@Override
	public final Object resolveValue(ChannelStrip owner) {
		return owner.dynamics;
	}

}
