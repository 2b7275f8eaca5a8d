/*
 * Fallback cell that is only a titled tab frame. It shows the section label as the tab title,
 * becomes visible whenever the feature check passes, and has nothing else to bind. TrackListView
 * creates it when a section builds no cell of its own.
 */
package lorviDex.strip2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;

public final class PlainView extends DeviceView {
    public PlainView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
        this.tabs.setTitle(type.label);
        // DeviceView hides the title by default; here it is the cell's only content.
        this.tabs.titleLabel.setVisible(true);
    }

    @Override
    public final void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }
        setVisible(true);
    }

    @Override
    public final void layout() {
        this.tabs.setBounds(this.x, this.y, this.width, this.height);
    }
}
