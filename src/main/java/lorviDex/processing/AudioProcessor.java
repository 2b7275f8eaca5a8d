package lorviDex.processing;

import lorviDex.audio.AudioState;
import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.widget.BaseWidget;

/**
 * The default audio-processor panel of a channel strip: holds the channel data, the user's mixer
 * settings and the strip state; console families that show processing controls here override
 * {@code NodeFactory.createAudioProcessor}.
 */
public class AudioProcessor extends BaseWidget {
    protected final DataSource<?> channel;
    protected final MixerSettingsView settings;
    protected final AudioState state;

    public AudioProcessor(ScreenManager context, DataSource<?> channel, MixerSettingsView settings, AudioState state) {
        super(context);
        this.channel = channel;
        this.settings = settings;
        this.state = state;
    }
}
