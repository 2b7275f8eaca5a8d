/*
 * Node factory wired to a ProcessorContext and default options that swaps in this package's
 * editors: LevelEditor for bus slot 0, DynamicsEditor for compressor slot 0, ParameterBinding for
 * toggle nodes and StereoLinkEditor for channel strips. It prepends two input descriptors to the
 * inherited parameter list, returns no renderer, and uses a layout factory that yields no layouts.
 * The constructor records the instance in a static field that ControlPanelLayout reads.
 */
package lorviDex.mixer2;

import lorviDex.choice.ChoiceOption;
import lorviDex.context.ProcessorContext;
import lorviDex.control.ParameterBinding;
import lorviDex.processor.ProcessorBase;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics.DynamicsEditor;
import lorviDex.dynamics.LevelEditor;
import lorviDex.dynamics.StereoLinkEditor;
import lorviDex.element.Element;
import lorviDex.param.ParamDescriptor;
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

public final class MixerNode extends NodeFactory
{

	/** The factory made last; null before any was made. */
	private static MixerNode instance;

	public MixerNode( GameState state )
	{
		super( new ProcessorContext( state ), new DefaultOptions() );
		// The assignment happens after super returns, so while the base constructor runs,
		// getInstance still gives the previous factory or null.
		instance = this;
	}

	public static MixerNode getInstance()
	{
		return instance;
	}

	@Override
	public final MenuBase createDescriptor( ScreenManager screen )
	{
		return new ControlPanelLayout( screen );
	}

	@Override
	public final List<ParamDescriptor> buildParameters( OptionSource options, DataSource<?> source )
	{
		List l;
		l = super.buildParameters( options, source );

		// Inserting at 0 and then at 1 puts Input A first and Input B second, ahead of every
		// inherited descriptor. Both use id 29 and differ only in srcId, and the inherited list
		// must accept insertion at an index.
		l.add( 0, new ParamDescriptor( 29, "Input A" ).withProperty( "srcId", 0 ) );
		l.add( 1, new ParamDescriptor( 29, "Input B" ).withProperty( "srcId", 1 ) );
		return l;
	}

	@Override
	public final NamedItem<BasePanel<Control>> createBusNode( ChoiceOption<String> choices, int slot )
	{
		if ( slot == 0 )
			return new NamedItem<>( null )
			{
				@Override
				public final Element create( ScreenManager manager )
				{
					return new LevelEditor( manager );
				}
			};
		// Other slots use the inherited bus node.
		return super.createBusNode( choices, slot );
	}


	@Override
	public final NamedItem<BasePanel<Control>> createCompressor( ChoiceOption<String> choices, int slot )
	{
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
	public final ProcessorBase createToggleNode( ScreenManager screen, boolean compact )
	{
		return new ParameterBinding( screen, compact );
	}

	@Override
	public final ModulePanel createChannelStrip( ScreenManager screen )
	{
		return new StereoLinkEditor( screen );
	}

	@Override
	public final ModuleRenderer createRenderer()
	{
		return null;
	}

	@Override
	public final LayoutProvider createLayoutFactory()
	{
		return new NullLayoutFactory();
	}

}
