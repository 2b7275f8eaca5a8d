/*
 * Cell listing a strip's mix sends as graph items in a list, with a constant "on" Sends label.
 * bind hides the cell for strips without mix channels; otherwise it binds the list, shows the
 * cell, and lays it out again if it already has a size. layout frames the list in the tab and puts
 * the label in the top-left corner.
 */
package lorviDex.strip2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.graph.Graph;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.indicator.ListWidget;
import lorviDex.layout.Frame;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;

public final class SendsView extends DeviceView {
    private final ListWidget sendsContent = new ListWidget(this.screenManager, Graph::new);
    final IndicatorWidget sendsLabel = new IndicatorWidget(this.screenManager, "Sends");

    public SendsView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
        sendsLabel.setConstant(Boolean.TRUE);
        addChild(sendsContent);
        addChild(sendsLabel);
    }

    @Override
    public final void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }

        // The feature check can pass for a strip that still has no mix channels, so this second
        // gate is needed.
        if (!patch.hasMixChannels()) {
            setVisible(false);
            return;
        }
        sendsContent.bind(patch, dataSource);
        setVisible(true);

        // Width is 0 before the first layout pass, and the owner's layout will place the cell
        // then.
        if (width > 0.0f) {
            layout();
        }
    }

    @Override
    public final void layout() {
        sendsContent.setItemSize(-1.0f, -1.0f);
        new Frame(null, tabs, sendsContent).build().setBounds(x, y, width, height);
        drawContent(sendsLabel);
    }
}
