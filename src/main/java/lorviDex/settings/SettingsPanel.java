package lorviDex.settings;

import lorviDex.channel17.ChannelRack;
import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.StripModel;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

/**
 * A preview of a channel strip layout: one strip made of the rack's modules, showing the first
 * channel of the mixer. It is made anew by {@link #refresh()} after the layout changed.
 */
public final class SettingsPanel extends BaseWidget {

    private ChannelRack rack;
    private DataSource<?> source;
    private MixerSettingsView view;
    private StripModel preview;

    public SettingsPanel(ScreenManager context) {
        super(context);
    }

    /** Shows the rack's layout, drawn with the view settings, on the first channel of the source. */
    public void bind(ChannelRack rack, DataSource<?> source, MixerSettingsView view) {
        this.rack = rack;
        this.source = source;
        this.view = view;
        rack.settingsView = view;
        refresh();
    }

    /** The rack shown; null until bound. */
    public ChannelRack getRack() {
        return this.rack;
    }

    /** Makes the preview anew from the current items of the layout. */
    public void refresh() {
        if (this.preview != null) {
            removeChild(this.preview);
            this.preview.release();
            this.preview = null;
        }
        if (this.rack == null) {
            return;
        }
        this.preview = addChild(new StripModel(this.context, this.rack, this.view, null, this.source, null));
        if (this.source != null && this.source.strips.length > 0) {
            this.preview.bindChannel(this.source.strips[0], this.source, -1);
        } else {
            this.preview.setVisible(false);
        }
        invalidate();
    }

    @Override
    public void layoutChildren() {
        if (this.preview != null) {
            final float w = Math.min(this.width, Dimens.stripWidth);
            this.preview.setBounds(this.x + (this.width - w) * 0.5f, this.y, w, this.height);
        }
    }

    @Override
    protected float contentWidth() {
        return Dimens.stripWidth;
    }

    @Override
    protected float contentHeight() {
        return Dimens.moduleHeight * 3.0f;
    }
}
