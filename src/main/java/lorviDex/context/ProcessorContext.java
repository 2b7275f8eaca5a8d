package lorviDex.context;

import lorviDex.basecontext.BaseContext;
import lorviDex.state.GameState;

/**
 * Adds no behaviour of its own and only forwards the game state to BaseContext.
 */
public final class ProcessorContext extends BaseContext
{

	public ProcessorContext( GameState state )
	{
		super( state );
	}

}
