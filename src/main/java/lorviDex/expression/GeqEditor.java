/*
 * An ExpressionEditor bound to the strip's "geq" set through geqRef. It uses getEq2 as the value
 * and builds detector processors for chosen options.
 */
package lorviDex.expression;

import lorviDex.control.BandShape;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.node.NodeFactory;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.switching.NamedItem;

public final class GeqEditor extends ExpressionEditor {

	/**
	 * @param screenManager the screen manager
	 */
	public GeqEditor(ScreenManager screenManager) {
		super(screenManager);
	}

	@Override
	public final void bind(ChannelStrip strip, DataSource<?> source) {
		// Fills the same extras as the base bind; only the key and the reference differ.
		prepare(strip, source);
		loadSource("geq", strip.geqRef, strip, source);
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
		return strip.getEq2();
	}
}
