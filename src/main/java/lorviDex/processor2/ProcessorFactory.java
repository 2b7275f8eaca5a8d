/*
 * Hands HostAdapter a new console definition and creates a MixerNode for each game state; that
 * node then becomes what MixerNode.getInstance returns.
 */
package lorviDex.processor2;

import lorviDex.model4.HostAdapter;
import lorviDex.mackie.MackieDlDefinition;
import lorviDex.mixer2.MixerNode;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;

public final class ProcessorFactory extends HostAdapter
{
	public ProcessorFactory()
	{
		super( new MackieDlDefinition() );
	}

	@Override
	public final NodeFactory createPanel( GameState state )
	{
		return new MixerNode( state );
	}
}
