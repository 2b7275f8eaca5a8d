/*
 * Panel of four send knobs: two pre sends in a left column and two post sends in a right column,
 * with a link indicator between them. All four knobs share the console data source taken from the
 * panel context. bindData assigns a channel strip's sends to the knobs. buildLayout shrinks the
 * knobs and labels and leaves out a bottom knob that is hidden.
 */
package lorviDex.bus;

import lorviDex.ui.Dimens;
import lorviDex.channel6.DataSource;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Frame;
import lorviDex.layout.RowContainer;
import lorviDex.knobs.LinkIndicator;
import lorviDex.knobs.SendKnob;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;
import lorviDex.ui.PanelContext;

public final class PrePostPanel extends BaseWidget {
	/**
	 * Used only as the frame's background element in buildLayout.
	 */
	private final PopupWidget spacer = new PopupWidget(screen);
	private final LabelWidget preLabel = new LabelWidget(screen, "Pre");
	private final LabelWidget postLabel = new LabelWidget(screen, "Post");
	private final SendKnob leftTop;
	private final SendKnob leftBottom;
	private final SendKnob rightTop;
	private final SendKnob rightBottom;
	private final LinkIndicator middle;

	public PrePostPanel(final ScreenManager parent) {
		super(parent);
		
		final DataSource ds = new PanelContext(parent).console.dataSource;
		this.leftTop = new SendKnob(parent, ds);
		this.leftBottom = new SendKnob(parent, ds);
		this.rightTop = new SendKnob(parent, ds);
		this.rightBottom = new SendKnob(parent, ds);

		// The link indicator is tied to the top pre knob only.
		this.middle = new LinkIndicator(parent, this.leftTop);
		
		addChild(this.spacer);
		addChild(this.preLabel);
		addChild(this.postLabel);
		addChild(this.leftTop);
		addChild(this.leftBottom);
		addChild(this.rightTop);
		addChild(this.rightBottom);
		addChild(this.middle);
	}
	
	/**
	 * A strip with no first pre or no first post send hides the whole panel. The second sends are
	 * passed on as they are, even when null.
	 */
	public final void bindData(final ChannelStrip data) {
		if (data.postFirst == null || data.preFirst == null) {
			setVisible(false);
			return;
		}

		this.leftTop.assign(data.preFirst);
		this.leftBottom.assign(data.preSecond);
		this.rightTop.assign(data.postFirst);
		this.rightBottom.assign(data.postSecond);
		this.setVisible(true);
		// Width is zero until the panel has been laid out. Only an already laid-out panel is
		// invalidated, so the layout is rebuilt with the new knob visibility.
		if (this.width > 0) {
			this.invalidate();
		}
	}
	
	@Override public final LayoutNode buildLayout() {
		// Knobs are 70% of the standard knob size and labels half the standard text size. For
		// example, a knob size of 100 gives 70 per knob.
		final float knobSize = Dimens.knobSize * 0.7f;
		this.leftTop.setKnobSize(knobSize);
		this.leftBottom.setKnobSize(knobSize);
		this.rightTop.setKnobSize(knobSize);
		this.rightBottom.setKnobSize(knobSize);
		
		this.preLabel.setFontSize(Dimens.textSize * 0.5f);
		this.postLabel.setFontSize(Dimens.textSize * 0.5f);

		final LinearContainer prePanel = new LinearContainer(
				0, Dimens.gap);
		prePanel.gravity = Container.START;
		prePanel.add(this.preLabel);
		
		final RowContainer preColumn = new RowContainer(Container.FILL, Dimens.gap);
		preColumn.add(this.leftTop);
		// A hidden second knob is left out of the column entirely, so the column takes only the
		// space of the top knob.
		if (this.leftBottom.isVisible()) {
			preColumn.add(this.leftBottom);
		}
		prePanel.add(preColumn.build());

		final LinearContainer postPanel = new LinearContainer(
				0, Dimens.gap);
		postPanel.gravity = Container.START;
		postPanel.add(this.postLabel);
		
		final RowContainer postStack = new RowContainer(Container.FILL, Dimens.gap);
		postStack.add(this.rightTop);
		if (this.rightBottom.isVisible()) {
			postStack.add(this.rightBottom);
		}
		postPanel.add(postStack.build());
		
		final RowContainer row = new RowContainer(Container.START, 0.0f);
		row.add(prePanel.build());
		row.add(this.middle);
		row.add(postPanel.build());
		// The frame has no title. The spacer sits behind a single row laid out as pre column, link
		// indicator, post column.
		return new Frame(null, this.spacer, row.build()).build();
	}
}
