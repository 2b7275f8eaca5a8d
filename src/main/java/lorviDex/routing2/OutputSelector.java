/*
 * A three-button selector for routing views. The first item is bound to a local integer observable
 * that starts at 0. bindSignals binds items 1 and 2 to a menu's source and tap-point parameters,
 * and dispose unbinds them. The selector group is both the child widget and the layout.
 */
package lorviDex.routing2;

import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SelectorGroup;
import lorviDex.observable.Observables;
import lorviDex.layout.LayoutNode;
import lorviDex.widget.BaseWidget;

public final class OutputSelector extends BaseWidget
{
	public final SelectorGroup routeSelectors;

	public final Parameter<Integer> selectedOutput = Observables.create(0);

	public OutputSelector(ScreenManager c)
	{
		super(c);
		routeSelectors = new SelectorGroup(context,
			new String[]{"Outputs", "Signal Source", "Signal Tap"});

		addWidget(routeSelectors);
		// This binding is left in place by dispose, because the observable belongs to this widget.
		routeSelectors.items[0].bind(selectedOutput);
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// Only the menu-backed items are unbound here; unbinding them before bindSignals has run
		// relies on the selector's own handling.
		routeSelectors.items[1].unbind();
		routeSelectors.items[2].unbind();
	}

	public void bindSignals(Menu lc)
	{
		routeSelectors.items[1].bind(lc.getParam(ParamIds.Routing.SOURCE));
		routeSelectors.items[2].bind(lc.getParam(ParamIds.Tap.POINT));
	}

	@Override
	public LayoutNode createLayout() {return routeSelectors;}
}
