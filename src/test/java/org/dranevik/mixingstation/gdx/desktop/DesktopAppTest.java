package org.dranevik.mixingstation.gdx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import lorviDex.activity.Activity;
import lorviDex.autostart.AutostartTarget;
import lorviDex.connect.ReconnectActivity;
import lorviDex.context.ChannelContext;
import lorviDex.dialog.Dialog;
import lorviDex.editor.BaseEditor;
import lorviDex.editor.ModelLoader;
import lorviDex.element.Element;
import lorviDex.gld.GldPlugin;
import lorviDex.home.MixingStation;
import lorviDex.mixer.MixerModel;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.model4.HostAdapter;
import lorviDex.project2.ProjectBuilder;
import lorviDex.project2.ProjectSession;
import lorviDex.settings.MixerEntry;
import lorviDex.strips.StripModel;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.viewscreen.MixerHomeScreen;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

class DesktopAppTest {

    /** A GL that draws nothing and reports every shader and program as built. */
    static GL20 quietGl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof IntBuffer && ((IntBuffer) arg).hasRemaining()) {
                        ((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
                    }
                }
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) return 1;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            if (type == String.class) return "";
            return null;
        });
    }

    @Test
    void listenerOpensTheHomeActivityFirstAndBackReturnsToIt(@TempDir File folder) throws Exception {
        Gdx.gl = Gdx.gl20 = quietGl();
        DesktopApp app = DesktopApp.create(folder);
        HeadlessApplication gdx = headless(app);
        try {
            Activity<?, ?, ?> home = awaitActivity(app, MixingStation.class);
            assertInstanceOf(MixingStation.class, home);

            // The pages of the home menu go on top; Escape and Back return to the home activity.
            // The home shows the licence message each time (no licence loads); Escape closes it
            // and leaves the home on screen.
            int[][] pagesAndKeys = {{53, Input.Keys.ESCAPE}, {44, Input.Keys.BACK}};
            for (int[] pageAndKey : pagesAndKeys) {
                for (int i = 0; i < 100 && app.getMainScreen().stage.widgets.isEmpty(); i++) {
                    Thread.sleep(50);
                }
                Gdx.app.postRunnable(() -> app.getMainScreen().keyDown(Input.Keys.ESCAPE));
                for (int i = 0; i < 100 && !app.getMainScreen().stage.widgets.isEmpty(); i++) {
                    Thread.sleep(50);
                }
                assertEquals(List.of(), app.getMainScreen().stage.widgets);
                assertSame(home, app.getScreenManager().activity);
                Activity<?, ?, ?> page = app.game.getActivity(pageAndKey[0]);
                app.getScreenManager().setActivity(page);
                assertSame(page, awaitActivity(app, page.getClass()));
                assertEquals(2, app.getScreenManager().getStack().entries.size());
                Gdx.app.postRunnable(() -> app.getMainScreen().keyDown(pageAndKey[1]));
                assertSame(home, awaitActivity(app, MixingStation.class));
                assertEquals(1, app.getScreenManager().getStack().entries.size());
            }
        } finally {
            gdx.exit();
        }
    }

    /** The listener started headless; exit() returns once the app has shut down and saved. */
    static HeadlessApplication headless(DesktopApp app) {
        return new HeadlessApplication(app, new HeadlessApplicationConfiguration()) {
            @Override
            public void exit() {
                super.exit();
                try {
                    // dispose() saves the settings; the worker writes them before the folder goes.
                    mainLoopThread.join();
                    ((ProjectSession) app.getSession()).worker.submit(() -> { }).get();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    @Test
    void autostartFindsItsModelByNameWhateverItsCase(@TempDir File folder) throws Exception {
        Gdx.gl = Gdx.gl20 = quietGl();
        AbstractMixerModel model = AbstractMixerModel.createBrandList().findModel(3);
        String name = model.name.toLowerCase();
        assertNotEquals(model.name, name);
        DesktopApp app = DesktopApp.create(folder);
        app.game.getCache().autostart = () -> {
            AutostartTarget target = new AutostartTarget();
            target.modelName = name;
            target.address = "localhost";
            return target;
        };
        HeadlessApplication gdx = headless(app);
        try {
            assertInstanceOf(ReconnectActivity.class, awaitActivity(app, ReconnectActivity.class));
            assertEquals(model.getId(), ((BaseEditor) app.game.getEditor()).tool.delegate.getId());
        } finally {
            gdx.exit();
        }
    }

    @Test
    void aThemeInTheConfigFolderNamedInTheSettingsBecomesTheStyleSheet(@TempDir File folder) throws Exception {
        startWithTheme(folder, "default\n  background-color: #802020\nbutton\n  [enabled]\n  color: #20c020\n");
        assertEquals("#802020ff", Theme.styles.find("label").getValue("background-color"));
        assertEquals("#20c020ff", Theme.styles.find("button enabled").getValue("color"));
    }

    @Test
    void aThemeThatCannotBeReadGivesWayToTheBundledDefault(@TempDir File folder) throws Exception {
        Table before = new Table();
        before.find(Table.DEFAULT).put("background-color", "#000000");
        Theme.setStyles(before);
        startWithTheme(folder, "default\n  background-color #802020\n");
        assertEquals("#2b2d30ff", Theme.styles.find("label").getValue("background-color"));
    }

    /** Starts the app once with the theme "Red" in the config folder named in the settings. */
    private static void startWithTheme(File folder, String theme) throws Exception {
        Gdx.gl = Gdx.gl20 = quietGl();
        new File(folder, "themes").mkdirs();
        Files.writeString(new File(folder, "themes/Red.theme").toPath(), "# Red\n" + theme);
        Files.writeString(new File(folder, "globalSettings.dson").toPath(), "{\"userAppSettings\": {\"themeName\": \"red\"}}");
        DesktopApp app = DesktopApp.create(folder);
        HeadlessApplication gdx = headless(app);
        try {
            awaitActivity(app, MixingStation.class);
        } finally {
            gdx.exit();
        }
    }

    @Test
    void directConnectThatCannotBeMadeEndsWithTheDiscoverysMessage(@TempDir File folder) throws Exception {
        Gdx.gl = Gdx.gl20 = quietGl();
        DesktopApp app = DesktopApp.create(folder);
        HeadlessApplication gdx = headless(app);
        try {
            awaitActivity(app, MixingStation.class);
            MixerEntry gld = new MixerEntry();
            gld.id = new GldPlugin().getId();
            gld.address = "127.0.0.1";
            app.getScreenManager().setActivity(new ReconnectActivity(app.game, gld));
            awaitActivity(app, ReconnectActivity.class);
            assertEquals("Connection failed: GLD connection is not supported in this build", connectionStatus(app, 100));
        } finally {
            gdx.exit();
        }
    }

    @Test
    void offlineLoadEndsOnTheMixerViewWithTheModelsStrips(@TempDir File folder) throws Exception {
        Gdx.gl = Gdx.gl20 = quietGl();
        DesktopApp app = DesktopApp.create(folder);
        HeadlessApplication gdx = headless(app);
        try {
            awaitActivity(app, MixingStation.class);
            BaseEditor editor = (BaseEditor) app.game.getEditor();
            editor.setTool(HostAdapter.create(9));
            ProjectSession session = (ProjectSession) app.getSession();
            boolean[] loaded = new boolean[1];
            session.dataLoader.load(editor.tool, "Dl32SE", new ChannelContext(false),
                    new ModelLoader(app.getScreenManager(), session, editor, null), (ok, source) -> loaded[0] = ok);
            assertTrue(loaded[0]);

            assertInstanceOf(MixerHomeScreen.class, awaitActivity(app, MixerHomeScreen.class));
            assertEquals(6, app.getScreenManager().activity.id);
            MixerModel mixer = null;
            for (int i = 0; i < 100 && (mixer == null || mixer.children.isEmpty()); i++) {
                Thread.sleep(50);
                mixer = ((BaseWidget) app.getMainScreen().stage.content).find(MixerModel.class);
            }
            assertFalse(mixer.children.isEmpty());
            for (Element column : mixer.children) {
                assertTrue(Arrays.asList(session.dataSource.strips).contains(((StripModel) column).getStrip()));
            }
        } finally {
            gdx.exit();
        }
    }

    @Test
    void aFailedLoadIsShownToTheUser(@TempDir File folder) throws Exception {
        Gdx.gl = Gdx.gl20 = quietGl();
        DesktopApp app = DesktopApp.create(folder);
        HeadlessApplication gdx = headless(app);
        try {
            awaitActivity(app, MixingStation.class);
            new ModelLoader(app.getScreenManager(), (ProjectSession) app.getSession(), (BaseEditor) app.game.getEditor(), null)
                    .onError(new IOException("Data missing"));
            Dialog shown = null;
            for (int i = 0; i < 100 && shown == null; i++) {
                Thread.sleep(50);
                for (Object widget : app.getMainScreen().stage.widgets.toArray()) {
                    shown = widget instanceof Dialog ? (Dialog) widget : shown;
                }
            }
            assertEquals("Loading failed", shown.getTitle());
        } finally {
            gdx.exit();
        }
    }

    /** The connecting page's status once it says the connection failed, or after as many tries of 50 ms. */
    static String connectionStatus(DesktopApp app, int tries) throws InterruptedException {
        String status = "";
        for (int i = 0; i < tries && !status.startsWith("Connection failed"); i++) {
            Thread.sleep(50);
            Element view = app.getMainScreen().stage.content;
            status = view instanceof BaseWidget && ((BaseWidget) view).children.get(0) instanceof LabelWidget
                    ? ((LabelWidget) ((BaseWidget) view).children.get(0)).getText() : "";
        }
        return status;
    }

    /** Loads a model offline as the home activity's Offline button loads it; whether it loaded. */
    static boolean loadOffline(DesktopApp app, int id, String model) throws Exception {
        BaseEditor editor = (BaseEditor) app.game.getEditor();
        ProjectSession session = (ProjectSession) app.getSession();
        CompletableFuture<Boolean> loaded = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            editor.setTool(HostAdapter.create(id));
            ChannelContext options = new MixerEntry().toContext();
            session.dataLoader.load(editor.tool, model, options,
                    new ModelLoader(app.getScreenManager(), session, editor, options), (ok, source) -> loaded.complete(ok));
        });
        return loaded.get(30, TimeUnit.SECONDS);
    }

    static Activity<?, ?, ?> awaitActivity(DesktopApp app, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200 && !type.isInstance(app.getScreenManager().activity); i++) {
            Thread.sleep(50);
        }
        return app.getScreenManager().activity;
    }

    @Test
    void savedMixersAreReadBackOnTheNextStart(@TempDir File folder) throws Exception {
        ProjectSession first = session(folder);
        MixerEntry entry = new MixerEntry();
        entry.name = "FOH";
        entry.address = "";
        first.settings.mixerHistory.add(entry);
        first.save();

        ProjectSession next = session(folder);
        next.onStart();
        assertEquals(1, next.settings.mixerHistory.entries.size());
        assertEquals("FOH", next.settings.mixerHistory.entries.get(0).name);
        assertEquals("", next.settings.mixerHistory.entries.get(0).address);
    }

    private static ProjectSession session(File folder) {
        ProjectBuilder builder = new ProjectBuilder();
        builder.directory = folder;
        return builder.build();
    }
}
