/*
 * Builds a channel group panel from mute, level and stereo link sections. bind passes the strip to
 * the mute and level sections, then looks up a "busCfg" leaf in the strip's listeners. The stereo
 * link section is bound and shown only when that leaf exists. createGroups returns the three
 * sections followed by the inherited routingSelector.
 */
package lorviDex.dynamics;

import lorviDex.modules.ChannelGroupPanel;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.bus.BusSetupPanel;
import lorviDex.bus.LevelSection;
import lorviDex.bus.MuteSection;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.ModelLeaf;
import lorviDex.mixer10.OverviewPage;
import lorviDex.mixer5.TapSettings;
import lorviDex.selector.SimpleSelector;
import lorviDex.ui.Dimens;
import lorviDex.containers.LayoutBuilder;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.widgets.Checkbox;

public final class StereoLinkEditor extends ChannelGroupPanel
{
	private final MuteSection muteSection;
	private final LevelSection levelSection;
	private final StereoLinkSection stereoSection;

	public StereoLinkEditor( ScreenManager manager )
	{
		super( manager );
		muteSection = new MuteSection( screen );
		levelSection = new LevelSection( screen );
		stereoSection = new StereoLinkSection( screen );

		addChild( muteSection );
		addChild( levelSection );
		addChild( stereoSection );
	}

	/**
	 * Left empty, so binding an overview page changes nothing in this panel.
	 */
	@Override
	public final void bindInfo( OverviewPage page )
	{
	}

	@Override
	public final void bind( ChannelStrip strip, DataSource<?> source )
	{
		super.bind( strip, source );

		muteSection.bind( strip, strip.config, source );
		levelSection.bind( strip );

		// The stereo link section is only shown for strips that have a bus config
		ModelLeaf busCfg;
		busCfg = strip.listeners.find( "busCfg" );

		if ( busCfg != null )
		{
			stereoSection.bind( busCfg );
		}

		// Visibility is set in both cases, so a strip without a bus config hides a section that
		// was shown for an earlier strip.
		stereoSection.setVisible( busCfg != null );

		// Children are laid out again only when the width is positive, after visibility may have
		// changed.
		if ( width > 0 )
		{
			layoutChildren();
		}
	}

	/**
	 * Places a link selector beside a column of two checkboxes. bind sets all three from one
	 * config leaf and also sets the section's own visibility.
	 */
	static final class StereoLinkSection extends BusSetupPanel
	{
		final SimpleSelector linkSwitch;
		final Checkbox muteLinkToggle;
		final Checkbox panLinkToggle;

		public StereoLinkSection( ScreenManager manager )
		{
			super( manager );
			linkSwitch = new SimpleSelector( screen );
			muteLinkToggle = new Checkbox( screen, "Use LR mute" );
			panLinkToggle = new Checkbox( screen, "Use LR Pan" );

			addChild( linkSwitch );
			addChild( muteLinkToggle );
			addChild( panLinkToggle );
		}

		@Override
		public final LayoutBuilder createBusSource()
		{
			Container row;
			Container column;
			row = new RowContainer( 0, Dimens.SPACING );
			row.add( linkSwitch );

			column = new LinearContainer( 0, Dimens.SPACING );
			column.add( muteLinkToggle );
			column.add( panLinkToggle );

			row.add( column.build() );
			// A method reference is returned, so row.build runs only when the builder is invoked,
			// not here.
			return row::build;
		}

		public final void bind( ModelLeaf config )
		{
			final ModelLeaf picoCfg;
			picoCfg = config;
			// A null config hides the section and returns early, leaving the selector and both
			// checkboxes with whatever they were bound to before.
			if ( picoCfg == null )
			{
				setVisible( false );
				return;
			}
			linkSwitch.setSelection( picoCfg.getTyped( ParamIds.InsertParam.LINK ) );
			panLinkToggle.bindParameter( picoCfg.getTyped( TapSettings.LR_PAN ) );
			muteLinkToggle.bindParameter( picoCfg.getTyped( TapSettings.LR_MUTES ) );
			setVisible( true );
		}

	}

	@Override
	public final Element[] createGroups()
	{
		return new Element[] {
		         muteSection,
		        levelSection,
		        stereoSection,
				routingSelector,
		};
	}

}
