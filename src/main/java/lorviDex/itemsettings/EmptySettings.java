/*
 * Settings panel for items with nothing to configure, showing one notice label that fills the
 * whole widget.
 */
package lorviDex.itemsettings;

import lorviDex.screen.ScreenManager;
import lorviDex.xx.LabelWidget;

public final class EmptySettings extends BaseSettings {

    private final LabelWidget emptyNotice = new LabelWidget(this.context, "This item has no settings");

    public EmptySettings(final ScreenManager context) {
        super(context);
        this.addChild(this.emptyNotice);
    }

    @Override
    public final void layoutChildren() {
        this.emptyNotice.setBounds(this.left, this.top, this.width, this.height);
    }

}
