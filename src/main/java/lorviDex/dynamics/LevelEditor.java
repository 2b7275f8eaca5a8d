/*
 * Lays out a two-slot level panel and a three-slot state panel. On each paint it applies the
 * strip's main control to both panels, after the base class has painted with that same control.
 */
package lorviDex.dynamics;

import lorviDex.screen.ScreenManager;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.panel.LayoutPanel.DynamicLayoutPanel;
import lorviDex.panel.LayoutPanel.ThreeSlotPanel;
import lorviDex.panel.LayoutPanel.TwoSlotPanel;
import lorviDex.node.Child;

public final class LevelEditor extends DynamicLayoutPanel
{

	public LevelEditor( ScreenManager manager )
	{
		super( manager );
		levelPanel = new TwoSlotPanel( screen );
		statePanel = new ThreeSlotPanel( screen );
		addChild( levelPanel );
		addChild( statePanel );

	}

	private final TwoSlotPanel levelPanel;
	private final ThreeSlotPanel statePanel;

	@Override
	public final void paint( Control ignored, ChannelStrip strip, DataSource<?> source )
	{
		// Always binds the strip's main control instead of the one passed in
		Control control;
		control = strip.mainControl;
		super.paint( control, strip, source );
		statePanel.applyState( control );
		levelPanel.applyState( control );
	}

	@Override
	public final Child[] createChildren()
	{
		// The state panel comes first in the children list, although the level panel was added
		// first in the constructor.
		return new Child[] {
		         this.statePanel,
		         this.levelPanel,
		};
	}

}
