package lorviDex.windows;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;

import lorviDex.activity.Activity;
import lorviDex.app.ScreenCallbacks;
import lorviDex.element.Element;
import lorviDex.hud.Hud;
import lorviDex.hud.HudListener;
import lorviDex.intent.Intent;
import lorviDex.render.Settings;
import lorviDex.screen.MainScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;
import lorviDex.task.BackgroundTask;
import lorviDex.widget.BaseWidget;
import lorviDex.widget.Widget;

/**
 * A window of the app: its screen manager, which runs the activities shown in it, and its main
 * screen, which draws the header, the content of the current activity and the widgets over it. It
 * is the libGDX listener of its window, so the window's lifecycle reaches the screen through it.
 */
public class Host implements ApplicationListener {

    /** The id the window is known under outside the app (e.g. to App-Link). */
    public final int id;
    /** The key it was opened under; null for the main window. */
    public final String key;
    public final GameState<?> game;
    public final ScreenCallbacks callbacks;
    private final HudListener hudListener;
    private final ScreenManager manager;
    /** The activity shown first when the window opens. */
    private final int startActivity;

    private Settings settings;
    private MainScreen screen;
    private Graphics graphics;
    private Activity<?, ?, ?> displayed;
    private Activity<?, ?, ?> pending;

    public Host(GameState<?> game, int id, String key, int startActivity, ScreenCallbacks callbacks,
            HudListener hudListener) {
        this.game = game;
        this.id = id;
        this.key = key;
        this.startActivity = startActivity;
        this.callbacks = callbacks;
        this.hudListener = hudListener;
        this.manager = new ScreenManager(this, game);
        this.manager.activityHolder.addListener((activity, source) -> {
            if (activity != null) {
                game.views.fireActivityChanged(activity);
            }
        });
    }

    /** Shows the activity once the window is open, instead of the start activity. */
    public final void setPending(Activity<?, ?, ?> activity) {
        if (screen == null) {
            pending = activity;
        } else {
            manager.setActivity(activity);
        }
    }

    /* ApplicationListener */

    @Override
    public void create() {
        graphics = Gdx.graphics;
        settings = new Settings();
        screen = new MainScreen(this, manager, settings, callbacks, hudListener);
        screen.show();
        if (key == null) {
            game.setHost(this);
        } else {
            game.views.add(this);
        }
        final Activity<?, ?, ?> first = pending != null ? pending : game.<Activity<?, ?, ?>>getActivity(startActivity);
        pending = null;
        if (first != null) {
            manager.setActivity(first);
        }
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    @Override
    public void render() {
        if (screen != null) {
            screen.render(Gdx.graphics.getDeltaTime());
        }
    }

    /** The window went to the background: the current activity is no longer seen. */
    @Override
    public void pause() {
        if (screen != null) {
            screen.pause();
        }
        final Activity<?, ?, ?> current = manager.activity;
        if (current != null) {
            current.setVisible(false);
        }
    }

    @Override
    public void resume() {
        if (screen != null) {
            screen.resume();
        }
        final Activity<?, ?, ?> current = manager.activity;
        if (current != null) {
            current.setVisible(true);
        }
    }

    @Override
    public void dispose() {
        game.views.remove(this);
        if (manager.activity != null) {
            manager.activity.stop();
        }
        if (screen != null) {
            screen.dispose();
            screen = null;
        }
        if (settings != null) {
            settings.dispose();
            settings = null;
        }
    }

    /* For the screen manager */

    public final ScreenManager getScreenManager() {
        return manager;
    }

    /** The same as {@link #getScreenManager()}. */
    public final ScreenManager getScreen() {
        return manager;
    }

    /** The screen manager, which is the context the main screen is made in. */
    public final ScreenManager getGame() {
        return manager;
    }

    public final MainScreen getMainScreen() {
        return screen;
    }

    public final Hud getHud() {
        return screen == null ? null : screen.hud;
    }

    public final ViewRegistry getWindowManager() {
        return game.views;
    }

    /** The activity the window shows, as last displayed. */
    public final Activity<?, ?, ?> getDisplayed() {
        return displayed;
    }

    public void showToast(String msg) {
        final Hud hud = getHud();
        if (hud != null) {
            hud.showMessage(msg, false);
        }
    }

    public void showError(String msg) {
        final Hud hud = getHud();
        if (hud != null) {
            hud.showMessage(msg, true);
        }
    }

    public void setLoading(boolean loading) {
        final Hud hud = getHud();
        if (hud != null) {
            hud.setLoading(loading);
        }
    }

    public void setTitle(String title) {
        final Hud hud = getHud();
        if (hud != null) {
            hud.setTitle(title);
        }
    }

    public void setSubtitle(String subtitle) {
        final Hud hud = getHud();
        if (hud != null) {
            hud.setSubtitle(subtitle);
        }
    }

    public void setContent(Element content) {
        if (screen != null && content != null) {
            screen.setActivity(content);
        }
    }

    /** The current activity's menu is built again. */
    public void invalidateMenu() {
        manager.refresh();
    }

    /** Makes the activity the one the window shows. */
    public void display(Activity<?, ?, ?> activity) {
        displayed = activity;
        if (activity != null) {
            game.views.fireActivityChanged(activity);
        }
    }

    /** The window shows no activity any more. */
    public void clearActivity() {
        displayed = null;
        final Hud hud = getHud();
        if (hud != null) {
            hud.hide();
        }
        if (screen != null) {
            screen.showStartActivity();
        }
    }

    /** The menu the current activity built. */
    public void handleIntent(Intent intent) {
        final Hud hud = getHud();
        if (hud != null) {
            hud.setMenu(intent);
        }
    }

    public void addWidget(final BaseWidget widget) {
        if (screen == null || widget == null) {
            return;
        }
        final Widget top;
        if (widget instanceof Widget) {
            top = (Widget) widget;
        } else {
            top = new Widget(manager);
            top.addChild(widget);
        }
        new BackgroundTask(screen.new AddWidgetTask(top, (byte) 0)).post();
    }

    /** Takes the widget off the window. */
    public void removeWidget(Widget widget) {
        if (screen != null && widget != null) {
            new BackgroundTask(screen.new ClearWidgetsTask(widget, true)).post();
        }
    }

    /** What moves through the window's history. */
    public final Host getNavigator() {
        return this;
    }

    /** Goes back to the previous activity of the window. */
    public void back() {
        manager.goBack();
    }

    /** The activity was brought up again (e.g. by going back). */
    public void onShown(Activity<?, ?, ?> activity) {
        display(activity);
    }

    /**
     * A back press (back key, escape or the header's back button). An open dialog takes it first,
     * as it takes the back key, so that it closes instead of the activity.
     */
    public void onBack() {
        if (screen != null && !screen.stage.widgets.isEmpty() && screen.stage.keyDown(Input.Keys.BACK)) {
            return;
        }
        manager.onBackPressed();
    }

    /** Brings the window up to date after its settings changed. */
    public void refresh() {
        if (screen != null) {
            screen.setViewport(screen.viewLeft, screen.viewTop, screen.viewWidth, screen.viewHeight);
        }
        manager.refresh();
    }

    /** Whether the window can be switched to full screen and back. */
    public boolean isFullscreenAvailable() {
        final Graphics g = graphics != null ? graphics : Gdx.graphics;
        return g != null && g.supportsDisplayModeChange();
    }

    public void toggleFullscreen() {
        final Graphics g = graphics != null ? graphics : Gdx.graphics;
        if (g == null) {
            return;
        }
        if (g.isFullscreen()) {
            g.setWindowedMode(Math.max(640, g.getWidth() * 3 / 4), Math.max(480, g.getHeight() * 3 / 4));
        } else {
            g.setFullscreenMode(g.getDisplayMode());
        }
    }

    /** Closes the window; closing the main window ends the app. */
    public void close() {
        if (key != null && graphics instanceof Lwjgl3Graphics) {
            ((Lwjgl3Graphics) graphics).getWindow().closeWindow();
        } else if (Gdx.app != null) {
            Gdx.app.exit();
        }
    }
}
