/*
 * A ComparisonEditor variant for one slot that binds its selector to the strip's "geq" set, reads
 * getEq2 as the value and builds detector processors from the NodeFactory for chosen options.
 */
package lorviDex.expression;

import lorviDex.band.BandRef;
import lorviDex.control.BandShape;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.node.NodeFactory;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.switching.ItemSelector;
import lorviDex.switching.NamedItem;

public final class GeqSlotEditor extends ComparisonEditor {

	/**
	 * @param screenManager the screen manager
	 * @param slot the slot index
	 */
	public GeqSlotEditor(ScreenManager screenManager, int slot) {
		super(screenManager, slot);
	}

	@Override
	public final void bind(ChannelStrip strip, DataSource<?> source) {
		BandRef ref;
		// With no geqRef, the selector is set up with a null key.
		if ((ref = strip.geqRef) != null) {
			((ItemSelector) selector).setup(strip, source, "geq", ref.key());
		} else {
			((ItemSelector) selector).setup(strip, source, "geq", null);
		}
	}

	@Override
	public final BandShape resolveOperand(ChannelStrip strip) {
		return strip.getEq2();
	}

	@Override
	public final NamedItem<BasePanel<BandShape>> lookup(NodeFactory factory, ChoiceOption<String> selection, int targetId) {
		return factory.createDetectorProcessor(selection, targetId);
	}

	@Override
	public final Object getValue(ChannelStrip strip) {
		// Returns the same band as resolveOperand, read directly through getEq2.
		return strip.getEq2();
	}
}
