package lorviDex.widget;

import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;

/**
 * What a view reaches of the app state, as found when it is made: the open mixer's data and the
 * user's mixer settings.
 */
public final class AppAccess {
    public final State state;

    public AppAccess(ScreenManager screen) {
        final Context context = new Context(screen);
        this.state = new State(context.source.dataSource, new Views(context.source.config.preferences));
    }

    /** The state of the open session. */
    public static final class State {
        /** The open mixer's data; null while no mixer is open. */
        public final DataSource<?> dataSource;
        public final Views views;

        State(DataSource<?> dataSource, Views views) {
            this.dataSource = dataSource;
            this.views = views;
        }
    }

    /** The user's settings of the views. */
    public static final class Views {
        /** The user's mixer settings. */
        public final MixerSettingsView mixerSettings;

        Views(MixerSettingsView mixerSettings) {
            this.mixerSettings = mixerSettings;
        }
    }
}
