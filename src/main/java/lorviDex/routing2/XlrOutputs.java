/*
 * Wraps a four-button selector group for XLR output banks in a titled panel, which is returned as
 * the layout. xlrOuts is public so callers can bind it or read it directly.
 */
package lorviDex.routing2;

import lorviDex.screen.ScreenManager;
import lorviDex.selector.SelectorGroup;
import lorviDex.titled.TitledPanel;
import lorviDex.layout.LayoutNode;
import lorviDex.widget.BaseWidget;

public final class XlrOutputs extends BaseWidget
{
	public final SelectorGroup xlrOuts = new SelectorGroup(context, new String[]{"XLR 1-4", "XLR 5-8", "XLR 9-12", "XLR 13-16"});
	private final TitledPanel<SelectorGroup> xlrPanel;

	public XlrOutputs(ScreenManager c)
	{
		super(c);
		xlrPanel = new TitledPanel<>(c, xlrOuts, "XLR Outs");
		addWidget(xlrPanel);
	}

	@Override
	public LayoutNode createLayout() {return xlrPanel;}
}
