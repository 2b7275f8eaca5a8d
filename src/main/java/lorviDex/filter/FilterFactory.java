/*
 * Hands HostAdapter a new console definition and, for each game state, creates a FilterNode as the
 * node factory.
 */
package lorviDex.filter;

import lorviDex.midas.MidasConsole;
import lorviDex.filterlayout.FilterNode;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;

public final class FilterFactory extends HostAdapter
{

	public FilterFactory()
	{
		super( new MidasConsole() );
	}

	@Override
	public final NodeFactory createPanel( GameState state )
	{
		return new FilterNode( state );
	}

}
