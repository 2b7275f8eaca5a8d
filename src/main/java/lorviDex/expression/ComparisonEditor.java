/*
 * A selector host for one slot that binds its selector to a channel strip's "peq" set and treats
 * strip.eq1 as the value. Options chosen in the selector become filter processors from the
 * NodeFactory.
 */
package lorviDex.expression;

import lorviDex.band.BandHandler;
import lorviDex.band.BandRef;
import lorviDex.control.BandShape;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.node.NodeFactory;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.switching.ItemLookup;
import lorviDex.switching.ItemSelector;
import lorviDex.switching.NamedItem;
import lorviDex.switching.SelectorHost;

public class ComparisonEditor extends SelectorHost<BasePanel<BandShape>> implements ItemLookup<BasePanel<BandShape>>, BandHandler {

	/**
	 * @param screenManager the screen manager
	 * @param slot the slot index
	 */
	public ComparisonEditor(ScreenManager screenManager, int slot) {
		super(screenManager, slot);
	}

	@Override
	public void bind(ChannelStrip strip, DataSource<?> source) {
		BandRef ref;
		// Without a peqRef, the selector is set up with a null key instead.
		if ((ref = strip.peqRef) != null) {
			((ItemSelector) selector).setup(strip, source, "peq", ref.key());
		} else {
			((ItemSelector) selector).setup(strip, source, "peq", null);
		}
	}

	/**
	 * getValue returns whatever this returns.
	 */
	public BandShape resolveOperand(ChannelStrip strip) {
		return strip.eq1;
	}

	@Override
	public NamedItem<BasePanel<BandShape>> lookup(NodeFactory factory, ChoiceOption<String> selection, int targetId) {
		return factory.createFilterProcessor(selection, targetId);
	}

	@Override
	public final ItemSelector createSelector(int slot) {
		// This object serves as both the lookup and the handler of the selector.
		return new ItemSelector.ValueSelector(screenManager, this, slot, this);
	}

	@Override
	public Object getValue(ChannelStrip strip) {
		return resolveOperand(strip);
	}
}
