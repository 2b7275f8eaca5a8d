/*
 * Returns a new FilterPanel for activity id 26 and leaves every other id to Host's createActivity.
 */
package lorviDex.filtercontext;

import lorviDex.activity.Activity;
import lorviDex.host.Host;
import lorviDex.state.GameState;

public final class FilterContext extends Host
{

	public FilterContext( GameState state )
	{
		super( state );
	}

	@Override
	public final <T extends Activity<?, ?, ?>>T createActivity( int id )
	{
		if ( id == 26 )
		{
			return ( T ) new FilterPanel( state );
		}

		return super.createActivity( id );
	}

}
