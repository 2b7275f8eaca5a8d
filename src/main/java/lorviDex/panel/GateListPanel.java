/*
 * Lets the user switch a strip's gate type through an ObjectSelector that it builds with itself as
 * both host and lookup. bind hands the selector the "gate" key with the key of the strip's
 * gateRef, or null when there is none. lookup asks the NodeFactory for gate items. resolveValue
 * goes through resolveState, so a subclass that overrides resolveState changes both.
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

/**
 * Like {@link DynamicListPanel}, but for the gate controls of a channel strip.
 */
public class GateListPanel extends SelectorHost<BasePanel<Control>> implements ItemLookup<BasePanel<Control>>, ControlView {

	public GateListPanel(ScreenManager screen, int flags) {
		super(screen, flags);
	}

	@Override
	public final void bind(ChannelStrip owner, DataSource<?> data) {
		BandRef type;
		// Assigns and tests together so that key() is only called on a non-null gateRef.
		if ((type = owner.gateRef) != null) {
			((ItemSelector) selector).bind(owner, data, "gate", type.key());
		} else {
			((ItemSelector) selector).bind(owner, data, "gate", null);
		}
	}

	/**
	 * Not final, unlike bind and lookup, so subclasses may return another control.
	 */
	public Control resolveState(ChannelStrip owner) {
		return owner.gate;
	}

	@Override
	public final NamedItem<BasePanel<Control>> lookup(NodeFactory factory, ChoiceOption<String> option, int render) {
		return factory.lookupGate(option, render);
	}

	@Override
	public final ItemSelector createSelector(int flags) {
		return new ItemSelector.ObjectSelector(screen, this, flags, this);
	}

	@Override
	public Object resolveValue(ChannelStrip owner) {
		// Returns whatever resolveState yields, which may be null when the strip has no gate.
		return resolveState(owner);
	}

}
