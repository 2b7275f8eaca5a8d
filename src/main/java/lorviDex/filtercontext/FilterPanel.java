/*
 * Effects rack page whose menu items 39 and 17 call toggleBypass and resetFx; item 39 is offered
 * only while the shown rack is a SlopeFilter.
 */
package lorviDex.filtercontext;

import lorviDex.intent.Intent;
import lorviDex.fxui.FxRackPage;
import lorviDex.filters.SlopeFilter;
import lorviDex.state.GameState;

public final class FilterPanel extends FxRackPage
{

	private boolean resizable;

	public FilterPanel( GameState state )
	{
		super( state );
	}

	@Override
	public final void onShow()
	{
		super.onShow();
		// buildMenu reads this flag, so the item reflects the rack seen at the last onShow.
		resizable = getRack() instanceof SlopeFilter;
	}

	@Override
	public final boolean onMenuItem( int itemId )
	{
		switch(itemId)
		{
			case 39:
				toggleBypass();
				return true;

			case 17:
				resetFx();
				return true;
		}
		return super.onMenuItem( itemId );
	}

	@Override
	public final void buildMenu( Intent items )
	{
		super.buildMenu( items );

		if ( resizable )
		{
			items.addItem( 39, "Resize", 39, 0 );
		}
	}
}
