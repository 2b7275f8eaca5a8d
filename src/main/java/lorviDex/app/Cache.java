package lorviDex.app;

import lorviDex.autostart.AutostartTarget;
import lorviDex.mixlayout.MixerLayout;
import lorviDex.model.Engine;

import java.io.IOException;

/**
 * What the start screen keeps for the whole run of the app, beyond a single instance of the
 * screen: the mixer to connect to by itself and the state of the mixer list.
 *
 * @param <S> the session type of the app
 * @param <E> the engine type of the app
 */
public class Cache<S extends Engine.Session, E extends Engine<?, S>> {

    /** Where the mixer to connect to by itself is read from. */
    @FunctionalInterface
    public interface TargetSource {
        AutostartTarget read() throws IOException;
    }

    /**
     * Set by a platform that is started for one mixer (e.g. from a file its launcher wrote); null
     * to use the settings.
     */
    public volatile TargetSource autostart;

    private final MixerLayout layout = new MixerLayout();

    /** The mixer to connect to by itself, or null when none was given for this run. */
    public AutostartTarget get() throws IOException {
        final TargetSource source = autostart;
        return source == null ? null : source.read();
    }

    /** The state of the mixer list, the same instance on every call. */
    public MixerLayout load() {
        return layout;
    }
}
