package lorviDex.dynamics;

import lorviDex.screen.ScreenManager;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.panel.LayoutPanel.DynamicLayoutPanel;
import lorviDex.panel.LayoutPanel.ThreeSlotStatePanel;
import lorviDex.panel.LayoutPanel.TwoSlotPanel;
import lorviDex.component.Component;

public final class LevelEditor extends DynamicLayoutPanel
{

	public LevelEditor( ScreenManager manager )
	{
		super( manager );
		levelPanel = new TwoSlotPanel( screen );
		statePanel = new ThreeSlotStatePanel( screen );
		addChild( levelPanel );
		addChild( statePanel );

	}

	private final TwoSlotPanel levelPanel;
	private final ThreeSlotStatePanel statePanel;

	@Override
	public final void bindControl( Control ignored, ChannelStrip strip, DataSource<?> source )
	{
		// Always binds the strip's main control instead of the one passed in
		Control control;
		// strip.mainControl goes to the base class and to both panels, so all three bind the same
		// control.
		control = strip.mainControl;
		super.bindControl( control, strip, source );
		statePanel.applyState( control );
		levelPanel.applyState( control );
	}

	@Override
	public final Component[] createChildren()
	{
		// The state panel is listed before the level panel, which is the reverse of construction
		// order.
		return new Component[] {
		         this.statePanel,
		         this.levelPanel,
		};
	}

}
