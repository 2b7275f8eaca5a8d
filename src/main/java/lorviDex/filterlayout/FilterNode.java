/*
 * Node factory wired to a FilterContext and default options. It supplies a FilterEditor for
 * compressor slot 0, a MixStrip as channel strip, no renderer, and a LayoutFactory for effect
 * layouts.
 */
package lorviDex.filterlayout;

import lorviDex.filterui.FilterEditor;
import lorviDex.mixstrips.MixStrip;
import lorviDex.modules.ModulePanel;
import lorviDex.switching.NamedItem;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;
import lorviDex.choice.ChoiceOption;
import lorviDex.control.Control;
import lorviDex.filtercontext.FilterContext;
import lorviDex.node.LayoutProvider;
import lorviDex.node.ModuleRenderer;
import lorviDex.node.NodeFactory;
import lorviDex.options.DefaultOptions;
import lorviDex.panel.BasePanel;
import lorviDex.state.GameState;

public final class FilterNode extends NodeFactory
{

	public FilterNode( GameState state )
	{
		super( new FilterContext( state ), new DefaultOptions() );
	}

	@Override
	public final NamedItem<BasePanel<Control>> createCompressor( ChoiceOption<String> choices, int slot )
	{
		// Only slot 0 is replaced; any other slot gets the inherited compressor entry.
		if ( slot == 0 )
			return new NamedItem<>( null )
			{
				@Override
				public final Element create( ScreenManager manager )
				{
					return new FilterEditor( manager );
				}
			};
		return super.createCompressor( choices, slot );
	}

	@Override
	public final ModulePanel createChannelStrip( ScreenManager screen )
	{
		return new MixStrip( screen );
	}

	@Override
	public final ModuleRenderer createRenderer()
	{
		// Returns null, so this factory supplies no module renderer.
		return null;
	}

	@Override
	public final LayoutProvider createLayoutFactory()
	{
		return new LayoutFactory();
	}
}
