package lorviDex.mixer2;

import lorviDex.choice.ChoiceOption;
import lorviDex.context.ProcessorContext;
import lorviDex.control.ParameterBinding;
import lorviDex.controlbinding.ControlBinding;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics.DynamicsEditor;
import lorviDex.dynamics.LevelEditor;
import lorviDex.dynamics.StereoLinkEditor;
import lorviDex.element.Element;
import lorviDex.entries.MenuEntry;
import lorviDex.switching.NamedItem;
import lorviDex.menu2.MenuBase;
import lorviDex.modules.ModulePanel;
import lorviDex.node.LayoutProvider;
import lorviDex.node.ModuleRenderer;
import lorviDex.node.NodeFactory;
import lorviDex.options.DefaultOptions;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.options.OptionSource;
import lorviDex.state.GameState;

import java.util.List;

/**
 * Mixer node factory. It swaps in its own menu, uses its own editors for slot 0 and stereo-link
 * strips, and has no renderer.
 */
public final class MixerNode extends NodeFactory
{

	public MixerNode( GameState state )
	{
		super( new ProcessorContext( state ), new DefaultOptions() );
	}

	@Override
	public final MenuBase createDescriptor( ScreenManager screen )
	{
		return new ControlPanelLayout( screen );
	}

	@Override
	public final List<MenuEntry> buildParameters( OptionSource options, DataSource<?> source )
	{
		List l;
		l = super.buildParameters( options, source );

		// Inserting at indices 0 and 1 puts both inputs ahead of the inherited entries. srcId 0
		// and 1 tell them apart.
		l.add( 0, new MenuEntry( 29, "Input A" ).putExtra( "srcId", 0 ) );
		l.add( 1, new MenuEntry( 29, "Input B" ).putExtra( "srcId", 1 ) );
		return l;
	}

	@Override
	public final NamedItem<BasePanel<Control>> createBusNode( ChoiceOption<String> choices, int slot )
	{
		// Only slot 0 gets the level editor. Every other slot falls back to the base class.
		if ( slot == 0 )
			return new NamedItem<>( null )
			{
				@Override
				public final Element create( ScreenManager manager )
				{
					return new LevelEditor( manager );
				}
			};
		return super.createBusNode( choices, slot );
	}


	@Override
	public final NamedItem<BasePanel<Control>> createCompressor( ChoiceOption<String> choices, int slot )
	{
		// Slot 0 uses DynamicsEditor. Other slots use the inherited compressor.
		if ( slot == 0 )
			return new NamedItem<>( null )
			{
				@Override
				public final Element create( ScreenManager manager )
				{
					return new DynamicsEditor( manager );
				}
			};
		return super.createCompressor( choices, slot );
	}

	@Override
	public final ControlBinding createToggleNode( ScreenManager screen, boolean compact )
	{
		return new ParameterBinding( screen, compact );
	}

	@Override
	public final ModulePanel createStrip( ScreenManager screen )
	{
		return new StereoLinkEditor( screen );
	}

	@Override
	public final ModuleRenderer createRenderer()
	{
		// This node has no renderer, and callers receive null.
		return null;
	}

	@Override
	public final LayoutProvider createLayoutFactory()
	{
		return new NullLayoutFactory();
	}

}
