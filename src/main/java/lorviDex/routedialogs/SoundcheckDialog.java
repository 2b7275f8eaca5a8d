package lorviDex.routedialogs;

import lorviDex.channel6.DataSource;
import lorviDex.dialogs.Widget;
import lorviDex.screen.ScreenManager;
import lorviDex.soundcheck.SoundcheckConfig;
import lorviDex.xx.LabelWidget;

/**
 * Switches a mixer into its virtual soundcheck mode (inputs from the recording) or back to its
 * live inputs.
 */
public final class SoundcheckDialog extends Widget {

    public SoundcheckDialog(ScreenManager screen, SoundcheckConfig config, DataSource<?> source) {
        super(screen);
        setTitle(config.title != null ? config.title : "Virtual Soundcheck");
        addView(new LabelWidget(screen, config.isActive() ? "Inputs play back the recording" : "Inputs are live"));
        addButton("Soundcheck", id -> config.setActive(true, this));
        addButton("Live", id -> config.setActive(false, this));
        addButton("Close", null);
    }
}
