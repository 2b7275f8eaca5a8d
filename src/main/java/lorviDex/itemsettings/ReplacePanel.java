/*
 * Shows a channel strip settings panel, loaded from the bound item's settings, in place of the
 * first entry of the base column.
 */
package lorviDex.itemsettings;

import java.util.List;

public final class ReplacePanel
        extends ItemSettings {
    private final lorviDex.channelstrip3.ChannelStripSettings replacementPanel;

    public ReplacePanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);
        this.replacementPanel = new lorviDex.channelstrip3.ChannelStripSettings(screenManager);
        addChild(this.replacementPanel);
    }

    @Override
    public final void bind(lorviDex.binding5.Widget item) {
        super.bind(item);
        this.replacementPanel.load(this.settings);
    }

    @Override
    protected final List<lorviDex.layout.LayoutNode> buildFirstColumn() {
        List<lorviDex.layout.LayoutNode> list = super.buildFirstColumn();
        // Drops the first base entry before appending the panel; this needs a non-empty base list.
        list.remove(0);
        list.add(this.replacementPanel);
        return list;
    }
}
