/*
 * Wraps a four-button selector group for card output banks in a titled panel, and that panel is
 * itself the layout. cardOuts is public so callers can bind it or read it directly.
 */
package lorviDex.routing2;

import lorviDex.screen.ScreenManager;
import lorviDex.selector.SelectorGroup;
import lorviDex.titled.TitledPanel;
import lorviDex.layout.LayoutNode;
import lorviDex.widget.BaseWidget;

public final class CardOutputs extends BaseWidget
{
	public final SelectorGroup cardOuts = new SelectorGroup(context, new String[]{"Out 1-8", "Out 9-16", "Out 17-24", "Out 25-32"});
	private final TitledPanel<SelectorGroup> cardOutsPanel;

	public CardOutputs(ScreenManager c)
	{
		super(c);
		cardOutsPanel = new TitledPanel<>(c, cardOuts, "Card Outs");
		addWidget(cardOutsPanel);
		// A padding of -1 is set on this widget only; XlrOutputs sets none.
		setPadding(-1.0f);
	}

	@Override
	public LayoutNode createLayout() {return cardOutsPanel;}
}
