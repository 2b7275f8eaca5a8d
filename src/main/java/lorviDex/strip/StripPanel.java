package lorviDex.strip;

import lorviDex.audio.AudioState;
import lorviDex.channel6.DataSource;
import lorviDex.fader.FaderControl;
import lorviDex.layout.Container;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.processing.AudioProcessor;
import lorviDex.screen.ScreenManager;
import lorviDex.send2.SendItem;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Dimens;

/**
 * The processing strip of a channel in the mixing view: a fader for the level of the mix model it
 * shows (one of the channel's sends, or the channel's own mix), in a column with whatever a
 * subclass adds in {@link #fillLayout}.
 */
public class StripPanel extends AudioProcessor {
    /** The fader of the model's level; hidden while the model has none. */
    public final FaderControl mainControl;
    protected ChannelStrip channel;
    protected ModelNode model;

    public StripPanel(ScreenManager screen, DataSource<?> source, MixerSettingsView settings, AudioState state) {
        super(screen, source, settings, state);
        this.mainControl = addChild(new FaderControl(screen));
    }

    /** Shows the mix model of the channel: a send item or the channel's own mix. */
    public void bind(ChannelStrip channel, ModelNode model) {
        this.channel = channel;
        this.model = model;
        refresh();
    }

    /** Binds the fader to the level of the current model and lays the strip out again. */
    public void refresh() {
        Parameter<Float> level = null;
        if (model instanceof SendItem) {
            level = ((SendItem) model).levelAutomation;
        } else if (model instanceof lorviDex.send2.ChannelStrip) {
            level = ((lorviDex.send2.ChannelStrip) model).fader;
        }
        if (level == null) {
            mainControl.clear();
            mainControl.setVisible(false);
        } else {
            mainControl.bindValue(level);
            mainControl.setVisible(true);
        }
        if (width > 0) {
            layoutChildren();
        }
    }

    /** Adds the parts of the strip to its column; subclasses add theirs after calling this. */
    public void fillLayout(Container container) {
        if (mainControl.isVisible()) {
            container.add(mainControl);
        }
    }

    @Override
    public LayoutNode buildLayout() {
        final Container column = new LinearContainer(Container.START, Dimens.spacing);
        fillLayout(column);
        return column.build();
    }
}
