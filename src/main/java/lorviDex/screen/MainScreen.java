/*
 * Routes platform input to a ScreenStage that holds a HUD overlay, the current content page and a
 * list of widgets drawn above it. Widget and page changes are wrapped in BackgroundTask runnables,
 * and the widget tasks lock stage.widgets while they edit the stage's lists. Key and touch events
 * pass through here first. This code handles back and escape, F11, a repeated close shortcut,
 * two-finger double taps and the GameState phase flags before it hands the events to the stage.
 * Throwables from typing, touch and drag handling are logged and reported as unhandled. Observer
 * notifications refresh the model.
 */
package lorviDex.screen;

import lorviDex.app.ScreenCallbacks;
import lorviDex.app.assets.Assets;
import lorviDex.keys.KeyRepeater;
import lorviDex.widget.Widget;
import lorviDex.hud.Hud;
import lorviDex.hud.HudListener;
import lorviDex.logging.ErrorLogger;
import lorviDex.stage.StageInput;
import lorviDex.util.Platform;
import lorviDex.config.Debug;
import lorviDex.render.Settings;
import lorviDex.task.BackgroundTask;
import lorviDex.task.Phase;
import lorviDex.windows.Host;
import lorviDex.engine.Model;
import lorviDex.model.Engine;
import lorviDex.element.Element;
import lorviDex.element.PageWrapper;
import lorviDex.graphics.Options;
import lorviDex.base.BaseScreen;
import lorviDex.view.ScreenConfig;
import lorviDex.session.GameConfig;
import lorviDex.common.Observer;
import lorviDex.ui.Dimens;
import lorviDex.state.GameState;
import lorviDex.decor.StartActivity;
import lorviDex.textfield.TextFieldWidget;

import com.badlogic.gdx.utils.Scaling;

/**
 * The top level screen that wraps the whole app.
 */
public final class MainScreen extends BaseScreen implements Observer<Object> {

    /**
     * Built in the constructor after the HUD; every input method and queued task here delegates to
     * it.
     */
    public final ScreenStage stage;
    private final Model<?> model;

    protected Host host;
    /**
     * Receives key downs and ups from keyDown and keyUp; the listener's boolean result tells the
     * repeater whether the key was handled.
     */
    private final KeyRepeater keyHandler = new KeyRepeater(new KeyRepeater.Listener() {
        @Override
        public final boolean onKey(int i, boolean b, boolean repeat) {
            // Only a repeated press of key code 45 on desktop closes the window; a first press, or
            // any other platform, falls through and returns false.
            if(i == 45 && repeat && Platform.isDesktop()) {
                // Close the window on the repeated shortcut
                host.close();
                return true;
            }
            return false;
        }
    });
    /**
     * Copied once from the config's scrollMode at construction; onScroll reads 1 as inverted
     * scrolling and 2 as scrolling off, and passes any other value through unchanged.
     */
    public int rotation;

    /**
     * Create the main screen and its stage
     */
    public MainScreen(Host host, ScreenManager manager, Settings settings, ScreenCallbacks callbacks, HudListener hudListener) {

        // The base screen stretches by Scaling.stretchX at the size reported by Assets, with a
        // fresh Options.
        super(new ScreenConfig(Scaling.stretchX, Assets.getWidth(), Assets.getHeight(), new Options()), settings);

        this.host = host;
        // Input starts disabled here, and nothing in this class turns it back on.
        input.enabled = false;

        // Fetch the model and the scroll settings
        final Engine engine = host.getGame().engine;
        model = engine.getEditor();
        rotation = ((GameConfig) engine.getConfig()).settings.scrollMode;

        // The HUD must exist before the stage, because ScreenStage takes it as its overlay and
        // adds it as its first child.
        hud = new Hud(manager, hudListener);

        // Create the actual stage system that lets layers work
        stage = new ScreenStage(manager, hud, this);
        // The observer registration is what makes onNotify refresh the model.
        callbacks.addObserver(this);
        input.addProcessor(new StageInput(stage));
    }

    /**
     * Clear the widgets and return to the start activity when hidden
     */
    @Override
    public final void onHide() {
        // Widgets are cleared and the start page requested before the HUD is hidden and disposed
        // and the base hook runs.
        clearWidgets();
        showStartActivity();
        hud.hide();
        hud.dispose();
        super.onHide();
    }

    /**
     * Removing and then re-adding moves a widget that is already present to the end of both lists,
     * so the stage's back-to-front loops reach it first. A new widget is simply appended. Unlike
     * AddWidgetTask, this does not resize it.
     */
    public final void addWidget(final Widget widget) {
        new BackgroundTask(new Runnable() {
            @Override
            public final void run() {
                // Move the widget to the top
                synchronized(stage.widgets) {
                    stage.widgets.remove(widget);
                    stage.children.remove(widget);
                    stage.widgets.add(widget);
                    stage.children.add(widget);
                }
            }
        }).execute();
    }

    /**
     * Sizes the widget to the stage bounds, or to 200 by 200 at the stage origin while the stage
     * has no positive width and height, then appends it to both lists without removing an earlier
     * entry.
     */
    public final class AddWidgetTask implements Runnable {

        private final Widget widget;

        private AddWidgetTask(Widget widget) {
            this.widget = widget;
        }

        @Override
        public final void run() {
            synchronized(stage.widgets) {
                if(stage.width > 0.0F && stage.height > 0.0F) {
                    widget.resize(stage.x, stage.y, stage.width, stage.height);
                } else {
                    widget.resize(stage.x, stage.y, 200.0F, 200.0F);
                }
                stage.widgets.add(widget);
                stage.children.add(widget);
            }
        }

        /**
         * The byte is ignored; this only delegates to the private constructor.
         */
        public AddWidgetTask(Widget widget, byte marker) {
            this(widget);
        }
    }

    public final void clearWidgets() {
        // A null widget with keepHidden true, plus clearAll, sends run down the clear-all branch,
        // where the dismissable check cannot stop it. Each widget gets onClose and is removed from
        // children, and then the list is emptied.
        final ClearWidgetsTask cwt = new ClearWidgetsTask(null, true);
        cwt.clearAll = true;
        new BackgroundTask(cwt).execute();
    }

    /**
     * With clearAll set, closes and removes widgets in list order. When keepHidden is false, it
     * stops at the first widget that is not dismissable and returns before the list is cleared.
     * Without clearAll, it delegates to stage.removeWidget, where a null widget means the top one.
     */
    public final class ClearWidgetsTask implements Runnable {

        private final Widget widget;
        private final boolean keepHidden;
        boolean clearAll;

        public ClearWidgetsTask(Widget widget, boolean keepHidden) {
            this.widget = widget;
            this.keepHidden = keepHidden;
        }

        @Override
        public final void run() {
            if(clearAll) {
                synchronized(stage.widgets) {
                    for(Widget current : stage.widgets) {
                        if(!current.dismissable && !keepHidden) {
                            return;
                        }
                        current.onClose();
                        stage.removeChild(current);
                    }
                    stage.widgets.clear();
                    return;
                }
            } else {
                stage.removeWidget(widget, keepHidden);
            }
        }
    }

    /**
     * Return to the start activity
     */
    public final void showStartActivity() {

        // StartActivity needs host.getGame(), so nothing happens without a host.
        if(host == null) { return; }

        setActivity(new StartActivity(host.getGame()));
    }

    /**
     * Display the given view
     */
    public final void setActivity(final Element activity) {

        // A null activity fails at once, before any task is created.
        if(activity == null) { throw new RuntimeException(); }

        final SetActivityTask task = new SetActivityTask(activity);
        new BackgroundTask(task).post();
    }

    final class SetActivityTask implements Runnable {
        final Element activity;

        SetActivityTask(Element activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Passing the page that is already the content does nothing.
            Element page = activity;
            if(page != stage.content) {
                // Wrap the page when a debug session is set
                if(Debug.session != null) {
                    page = new PageWrapper(stage.context, page);
                }
                // Place the page below the overlay
                final float offset = stage.overlay.height + Dimens.scale;
                if(stage.width > 0.0F && stage.height > 0.0F) {
                    page.resize(stage.x, stage.y + offset, stage.width, stage.height - offset);
                } else {
                    page.resize(stage.x, stage.y + offset, 400.0F, 300.0F - offset);
                }
                // The old content is disposed and dropped from children. Index 0 puts the new page
                // first, so the stage's reverse loops offer it events after the widgets and the
                // HUD.
                if(stage.content != null && stage.content != page) {
                    stage.content.dispose();
                    stage.children.remove(stage.content);
                }
                stage.content = page;
                stage.children.add(0, stage.content);
            }
        }
    }

    /**
     * The last viewport bounds
     */
    public int viewLeft, viewTop, viewWidth, viewHeight;

    public final void setViewport(final int vpl, final int vpt, final int vpw, final int vph) {

        // Only a call where both width and height are 0 is ignored; a call with width 0 and height
        // 300 still goes through.
        if(vpw == 0 && vph == 0) {
            return;
        }

        viewLeft = vpl;
        viewTop = vpt;
        viewWidth = vpw;
        viewHeight = vph;

        // The fields change immediately, while the stage resize is handed to a BackgroundTask
        // using the same captured values.
        new BackgroundTask(new Runnable() {
            public final void run() {
                stage.resize(vpl, vpt, vpw, vph);
            }
        }).post();
    }

    @Override
    public final boolean keyDown(int keycode) {

        // Back or escape
        if(keycode == com.badlogic.gdx.Input.Keys.BACK || keycode == com.badlogic.gdx.Input.Keys.ESCAPE) {
            // Back and escape are consumed here, so neither the repeater nor the stage sees them.
            host.onBack();
            return true;
        }

        // The repeater sees the key before the fullscreen check, so F11 is also tracked
        // for repeats.
        keyHandler.keyDown(keycode);

        if(keycode == com.badlogic.gdx.Input.Keys.F11) {
            host.toggleFullscreen();
            return true;
        }

        // The stage's result is discarded; whether the key counts as handled comes from
        // model.isInputConsumed.
        stage.keyDown(keycode);
        return model.isInputConsumed();
    }

    @Override
    public final boolean keyUp(int keycode) {
        keyHandler.keyUp(keycode);
        return stage.keyUp(keycode);
    }

    @Override
    public final boolean keyTyped(char character) {
        boolean b;
        try {
            // Any Throwable, including an Error, is logged and the character is reported as not
            // handled.
            b = stage.keyTyped(character);
        } catch(final Throwable t) {
            ErrorLogger.log(t);
            b = false;
        }
        return b;
    }

    /**
     * Counts the pointers currently down. Each touchDown raises it, and touchUp lowers it and
     * clamps it at 0.
     */
    private int inputDepth = 0;

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean b;
        try {
            inputDepth++;
            // Every touch down sets these flags; touchUp resets them to IDLE and 2 only when the
            // count falls back to zero.
            GameState.phase = Phase.ACTIVE;
            GameState.inputState = 1L;
            // A second pointer that goes down soon after the last one did is a two-finger double
            // tap: the model's gesture, which takes the touch.
            if(inputDepth == 2 && isDoubleTap()) {
                // inputDepth was already raised, so the matching touchUp still balances it even
                // though the stage never saw this touch.
                model.onGesture(host);
                return true;
            }
            // A touch ends an edit in place (keeping its text) before it reaches what it lands on.
            TextFieldWidget.finishEditing();
            b = stage.touchDown(screenX, screenY, pointer, button);
        } catch(final Throwable t) {
            ErrorLogger.log(t);
            b = false;
        }
        return b;
    }

    /** How soon a two-finger tap must follow the last one to make a double tap (libGDX's tap count interval). */
    private static final long DOUBLE_TAP_MS = 400L;
    /** When a second pointer last went down, or 0 once it has made a double tap. */
    private long lastTwoFingerTap;

    /** Whether a second pointer going down now follows the last one within the double tap time. */
    private boolean isDoubleTap() {
        final long now = System.currentTimeMillis();
        // Example: the field starts at 0, so the first call sees a huge gap, returns false and
        // stores now. A call 250 ms later returns true and resets the field to 0, so the next
        // second pointer starts a new pair.
        final boolean twice = now - lastTwoFingerTap < DOUBLE_TAP_MS;
        lastTwoFingerTap = twice ? 0L : now;
        return twice;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean b;
        try {
            // Drags get the same log-and-return-false treatment as touches.
            b = stage.touchDragged(screenX, screenY, pointer);
        } catch(final Throwable t) {
            ErrorLogger.log(t);
            b = false;
        }
        return b;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean b;
        try {
            inputDepth--;
            // Clamping at 0 keeps an unmatched touchUp from driving the count negative; the flags
            // are reset only when no pointer is left down.
            if(inputDepth <= 0) {
                inputDepth = 0;
                GameState.phase = Phase.IDLE;
                GameState.inputState = 2L;
            }
            b = stage.touchUp(screenX, screenY, pointer, button);
        } catch(final Throwable t) {
            ErrorLogger.log(t);
            b = false;
        }
        return b;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        // Passed straight through, without the exception handling the touch methods use.
        return stage.mouseMoved(screenX, screenY);
    }

    @Override
    public final boolean onScroll(float amountX, float amountY) {
        if(rotation == 2) {
            return false;
        }
        // Example: mode 1 turns a scroll of (0, 3) into (0, -3).
        if(rotation == 1) {
            amountX *= -1;
            amountY *= -1;
        }
        return stage.onScroll(amountX, amountY);
    }

    public Hud hud;

    @Override
    public final void onNotify(int id, Object data) {
        // The id and data are ignored; every notification refreshes the model with the host.
        model.refresh(host);
    }
}
