package org.dranevik.mixingstation.gdx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import lorviDex.activity.Activity;
import lorviDex.channel16.LayersOverviewPage;
import lorviDex.context.ChannelContext;
import lorviDex.editor.BaseEditor;
import lorviDex.editor.ModelLoader;
import lorviDex.home.MixingStation;
import lorviDex.layers.LayerManager;
import lorviDex.routing17.RoutingScreen;
import lorviDex.routing17.SourceRoutingScreen;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.widget.BaseWidget;
import lorviDex.model4.HostAdapter;
import lorviDex.preferences.AppSetupActivity;
import lorviDex.project2.ProjectSession;
import lorviDex.settings.MixerEntry;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

class ActivitiesTest {

    @TempDir
    static File folder;
    private static DesktopApp app;
    private static HeadlessApplication gdx;

    @BeforeAll
    static void start() throws Exception {
        Gdx.gl = Gdx.gl20 = DesktopAppTest.quietGl();
        app = DesktopApp.create(folder);
        gdx = DesktopAppTest.headless(app);
        DesktopAppTest.awaitActivity(app, MixingStation.class);
        // An offline Yamaha DM3, loaded as the home activity's Offline button loads it.
        BaseEditor editor = (BaseEditor) app.game.getEditor();
        ProjectSession session = (ProjectSession) app.getSession();
        CompletableFuture<Boolean> loaded = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            editor.setTool(HostAdapter.create(14));
            ChannelContext options = new MixerEntry().toContext();
            session.dataLoader.load(editor.tool, "DM3", options,
                    new ModelLoader(app.getScreenManager(), session, editor, options), (ok, source) -> loaded.complete(ok));
        });
        assertTrue(loaded.get(30, TimeUnit.SECONDS));
    }

    @AfterAll
    static void stop() {
        gdx.exit();
    }

    /** The ids the menus, the channel overview and the view actions of the first commit open. */
    @ParameterizedTest
    @ValueSource(ints = {8, 11, 13, 14, 15, 19, 24, 25, 26, 29, 30, 31, 32, 35, 38, 39, 46, 47, 51, 57, 61, 62, 63, 64, 67, 68,
            71, 72, 73})
    void theEditorMakesAPageForEverySharedIdTheCodeOpens(int id) {
        Activity<?, ?, ?> page = app.game.getActivity(id);
        assertNotNull(page);
        assertEquals(id, page.id);
    }

    @Test
    void theSetupItemOfTheMixerMenuOpensPage15() throws Exception {
        BaseEditor editor = (BaseEditor) app.game.getEditor();
        editor.view.createDescriptor(app.getScreenManager()).onMenuItem(5);
        Activity<?, ?, ?> page = DesktopAppTest.awaitActivity(app, AppSetupActivity.class);
        assertEquals(15, page.id);
    }

    @Test
    void theLayersPageShowsTheLayersAndDeletesOne() throws Exception {
        LayerManager layers = (LayerManager) ((ProjectSession) app.getSession()).mainView;
        int count = layers.getLayerCount();
        Gdx.app.postRunnable(() -> app.getScreenManager().setActivity(app.game.getActivity(19)));
        LayersOverviewPage page = (LayersOverviewPage) DesktopAppTest.awaitActivity(app, LayersOverviewPage.class);
        CompletableFuture<Integer> deleted = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            page.onAction(0, 0);
            deleted.complete(layers.getLayerCount());
        });
        assertEquals(count - 1, deleted.get(10, TimeUnit.SECONDS));
    }

    @Test
    void theInputMatrixShowsTheSourcesOfTheConsoleAsColumns() throws Exception {
        Gdx.app.postRunnable(() -> app.getScreenManager().setActivity(app.game.getActivity(29)));
        DesktopAppTest.awaitActivity(app, SourceRoutingScreen.class);
        // The page sets its content when it is shown, just after it becomes the activity.
        for (int i = 0; i < 40 && !(app.getMainScreen().stage.content instanceof RoutingScreen.RoutingPanel); i++) {
            Thread.sleep(50);
        }
        RoutingScreen.RoutingPanel<?> panel = (RoutingScreen.RoutingPanel<?>) app.getMainScreen().stage.content;
        SelectionGridWidget grid = (SelectionGridWidget) ((BaseWidget) panel.model).children.get(0);
        // The DM3's sources (local inputs, USB ...) make the grid wider than the window.
        for (int i = 0; i < 40 && grid.getMaxScrollX() == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(grid.getMaxScrollX() > 0);
    }
}
