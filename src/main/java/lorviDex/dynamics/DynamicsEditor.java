/*
 * Builds a dynamics editor from a three-slot mode panel, a child list panel and a soft knee
 * section, all added as children in the constructor. paint applies the given control to both
 * panels and binds the soft knee checkbox to that control's soft knee property. The children list
 * holds only the two panels, while the soft knee section is returned as the overflow child.
 */
package lorviDex.dynamics;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.dynamics2.ParamIds;
import lorviDex.panel.LayoutPanel.GateLayoutPanel;
import lorviDex.panel.LayoutPanel.ThreeSlotPanel;
import lorviDex.panel.LayoutPanel.ChildListPanel;
import lorviDex.node.Child;
import lorviDex.views.SectionWrapper;
import lorviDex.views.SingleItem;
import lorviDex.views.SplitPair;
import lorviDex.widgets.Checkbox;
import lorviDex.popup.PopupWidget;

/**
 * Dynamics editor; the soft knee option sits in the overflow area.
 */
public final class DynamicsEditor extends GateLayoutPanel
{

	public DynamicsEditor( ScreenManager manager )
	{
		super( manager );
		modePanel = new ThreeSlotPanel( screen );
		slotPanel = new ChildListPanel( screen );
		kneeSection = new SoftKneeSection( screen );
		addChild( modePanel );
		addChild( slotPanel );
		addChild( kneeSection );
	}

	private final ThreeSlotPanel modePanel;
	private final ChildListPanel slotPanel;
	private final SoftKneeSection kneeSection;
	/**
	 * Pairs a soft knee checkbox with a popup widget inside a section wrapper; softKnee is public
	 * so that the outer paint can bind it.
	 */
	public static final class SoftKneeSection extends BaseWidget
	{
		public SoftKneeSection( ScreenManager manager )
		{
			super( manager );
			softKnee = new Checkbox( screen, "Soft Knee" );
			kneeControl = new PopupWidget( screen );
			addChild( kneeControl );
			addChild( softKnee );
		}

		public final Checkbox softKnee;
		private final PopupWidget kneeControl;

		@Override
		public final Child buildLayout()
		{
			return new SectionWrapper( new SplitPair( new SingleItem( softKnee ).build(), kneeControl ).build() );
		}

	}

	@Override
	public final void paint( Control control, ChannelStrip strip, DataSource<?> source )
	{
		super.paint( control, strip, source );
		modePanel.applyState( control );
		// The alt flag is set before applyState runs, so the slot panel already sees it when the
		// state is applied.
		slotPanel.useAlt = true;
		slotPanel.applyState( control );
		Parameter param;
		param = control.getProperty( ParamIds.DynamicsParam.SOFT_KNEE );
		{
			SoftKneeSection kneeRef = kneeSection;
			Parameter value = param;
			SoftKneeSection section = kneeRef;
			// The checkbox is marked locked before the soft knee parameter is bound, and both
			// steps run again on every paint.
			section.softKnee.locked = true;
			section.softKnee.bindParameter( value );

		}

	}

	@Override
	public final Child createOverflowChild()
	{
		return kneeSection;
	}

	@Override
	public final Child[] createChildren()
	{
		return new Child[] {
		         modePanel,
		         slotPanel,
		};
	}

}
