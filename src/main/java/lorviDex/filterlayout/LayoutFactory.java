/*
 * Chooses an effect layout by the node's runtime type and falls back to DefaultLayout for any
 * other node, null included.
 */
package lorviDex.filterlayout;

import lorviDex.filterui.BandLayout;
import lorviDex.filterui.NotchLayout;
import lorviDex.filterui.ShelfLayout;
import lorviDex.filterui.SlopeLayout;
import lorviDex.screen.ScreenManager;
import lorviDex.effects.EffectNode;
import lorviDex.filters.BandFilter;
import lorviDex.filters.NotchFilter;
import lorviDex.filters.ShelfFilter;
import lorviDex.filters.SlopeFilter;
import lorviDex.layout.DefaultLayout;
import lorviDex.layout.Container;
import lorviDex.node.LayoutProvider;

public final class LayoutFactory implements LayoutProvider
{
	@Override
	public final Container createLayout( EffectNode node, ScreenManager screen )
	{
		// The checks run in this order, so a node that is an instance of more than one filter type
		// gets the first matching layout.
		if ( node instanceof SlopeFilter )
			return new SlopeLayout( screen );
		else if ( node instanceof ShelfFilter )
			return new ShelfLayout( screen );
		else if ( node instanceof BandFilter )
			return new BandLayout( screen );
		else if ( node instanceof NotchFilter )
			return new NotchLayout( screen );
		return new DefaultLayout( screen );
	}

}
