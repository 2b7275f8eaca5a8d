package lorviDex.context;

import lorviDex.host.Host;
import lorviDex.state.GameState;

/**
 * Adds no behaviour of its own and only forwards the game state to Host.
 */
public final class ProcessorContext extends Host
{

	public ProcessorContext( GameState state )
	{
		super( state );
	}

}
