package lorviDex.engine;

import org.dranevik.mixingstation.gdx.desktop.DesktopEvent;

import lorviDex.activity.Activity;
import lorviDex.model.Engine;
import lorviDex.platform.HostContext;
import lorviDex.windows.Host;

/**
 * The part of the app that an engine runs: it is bound to the engine, creates and themes the
 * screens, finds activities by id and sees the lifecycle of the app window. S is the session type.
 */
public interface Model<S extends Engine.Session> {

    /** Binds this model to the engine that runs it; called once, before {@link #onCreate}. */
    <T extends Engine<?, S>> void bind(T engine);

    void onCreate();

    /** Loads the look of the app from the session's settings. */
    void applyTheme();

    /** The app window was shown. */
    void onShow();

    /** The app window was hidden. */
    void onHide();

    void onClose();

    /** Something happened to the desktop window. */
    void handle(DesktopEvent event);

    /** What the model hands on to the platform host that takes over after it; may be null. */
    HostContext getHostContext();

    /** The activity with the id, or null if this model has none of that id. */
    <T extends Activity<?, ?, ?>> T findActivity(int id);

    /** The same as {@link #findActivity}. */
    default <T extends Activity<?, ?, ?>> T getPage(int id) {
        return findActivity(id);
    }

    /** The same as {@link #findActivity}. */
    default <T extends Activity<?, ?, ?>> T createScreen(int id) {
        return findActivity(id);
    }

    /** Whether the pro features (layouts, presets, the mixer's own settings) may be used. */
    default boolean isOverlay() {
        return false;
    }

    /** While true, the model holds back input (e.g. while it shows a blocking state). */
    boolean isBlocking();

    /** A two-finger double tap on the window, as the main screen's input detects it. */
    void onGesture(Host host);

    /** Whether a key that reached the window's stage counts as used. */
    default boolean isInputConsumed() {
        return !isBlocking();
    }

    /** Called when the window's settings change, to bring the window up to date. */
    default void refresh(Host host) {
        applyTheme();
        host.refresh();
    }
}
