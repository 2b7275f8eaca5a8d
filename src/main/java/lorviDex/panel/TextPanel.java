/*
 * Shows a fixed text given at construction, and layout gives the label the panel's whole box.
 */
package lorviDex.panel;

import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.xx.LabelWidget;

/** Panel that only shows a fixed text. */
public final class TextPanel<T> extends BasePanel<T> {

	private final LabelWidget label;

	public TextPanel(ScreenManager screen, String text) {
		super(screen);
		label = new LabelWidget(screen, text);
		addChild(label);
	}

	@Override
	public final void paint(T control, ChannelStrip owner, DataSource<?> data) {}

	@Override
	public final void layout(float left, float top, float width, float height) {
		label.layout(left, top, width, height);
	}

}
