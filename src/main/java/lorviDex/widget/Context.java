package lorviDex.widget;

import lorviDex.channel6.DataSource;
import lorviDex.editor.BaseEditor;
import lorviDex.model.Engine;
import lorviDex.node.NodeFactory;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.settings.MixerSettings;
import lorviDex.settings.MixerSettingsView;

/**
 * What a panel reaches of the app: the editor's side ({@link #host}: the node factory of the open
 * mixer model) and the session's side ({@link #source}: the mixer data and the user's mixer
 * settings), as found when the panel is made.
 */
public final class Context {
    public final Host host;
    public final Source source;

    public Context(ScreenManager screen) {
        final Engine.Session session = screen.engine.getSession();
        final Object editor = screen.engine.getEditor();
        this.host = new Host(screen, editor instanceof BaseEditor ? ((BaseEditor) editor).view : null);
        final DataSource<?> data = session == null ? null : session.getDataSource();
        final MixerSettingsView preferences = session instanceof GameConfig
                ? ((GameConfig) session).settings.userAppSettings : new MixerSettings();
        this.source = new Source(data, new Config(preferences));
    }

    /** The editor's side. */
    public static final class Host {
        private final ScreenManager screen;
        /** Makes the views of the mixer's parts; null without an open project. */
        public final NodeFactory options;

        Host(ScreenManager screen, NodeFactory options) {
            this.screen = screen;
            this.options = options;
        }

        /** Whether a mixer is open in the session now. */
        public boolean isOpen() {
            final Engine.Session session = screen.engine.getSession();
            return session != null && session.getDataSource() != null;
        }
    }

    /** The session's side. */
    public static final class Source {
        /** The open mixer's data; null while no mixer is open. */
        public final DataSource<?> dataSource;
        public final Config config;

        Source(DataSource<?> dataSource, Config config) {
            this.dataSource = dataSource;
            this.config = config;
        }
    }

    /** The user's settings the panel follows. */
    public static final class Config {
        /** The user's mixer settings. */
        public final MixerSettingsView preferences;

        Config(MixerSettingsView preferences) {
            this.preferences = preferences;
        }
    }
}
