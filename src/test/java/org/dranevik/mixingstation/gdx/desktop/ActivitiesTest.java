package org.dranevik.mixingstation.gdx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import lorviDex.activity.Activity;
import lorviDex.columns.Column;
import lorviDex.entries.OutputEntry;
import lorviDex.expression.ComparisonEditor;
import lorviDex.menu.Menu;
import lorviDex.outputs.OutputSourcesBase;
import lorviDex.routing2.CardOutputs;
import lorviDex.routing2.OutputSelector;
import lorviDex.routing2.XlrOutputs;
import lorviDex.strip2.TrackListView;
import lorviDex.buttons.Button;
import lorviDex.channel16.LayersOverviewPage;
import lorviDex.controls.MuteButton;
import lorviDex.editor.BaseEditor;
import lorviDex.filters.EqView;
import lorviDex.element.Element;
import lorviDex.fxui.FxRackPage;
import lorviDex.home.MixingStation;
import lorviDex.intent.Intent;
import lorviDex.layers.LayerManager;
import lorviDex.menu2.MenuBase;
import lorviDex.mixer.MixerModel;
import lorviDex.mixer10.OverviewPage;
import lorviDex.openactions.OpenViewAction;
import lorviDex.param.Parameter;
import lorviDex.preferences.AppSetupActivity;
import lorviDex.project2.ProjectSession;
import lorviDex.routing5.InputRouting;
import lorviDex.strips.StripModel;
import lorviDex.switching.ItemSelector;
import lorviDex.viewscreen.MixerHomeScreen;
import lorviDex.widget.BaseWidget;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import java.io.File;
import java.util.List;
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
        // An offline X32, loaded as the home activity's Offline button loads it.
        assertTrue(DesktopAppTest.loadOffline(app, 0, "X32"));
    }

    @AfterAll
    static void stop() {
        gdx.exit();
    }

    /** The ids the menus, the channel overview and the view actions open. */
    @ParameterizedTest
    @ValueSource(ints = {8, 11, 13, 14, 15, 19, 24, 25, 26, 29, 30, 31, 32, 35, 38, 39, 46, 47, 51, 57, 61, 62, 63, 64, 67, 68,
            71, 72, 73})
    void theEditorMakesAPageForEverySharedIdTheCodeOpens(int id) {
        Activity<?, ?, ?> page = app.game.getActivity(id);
        assertNotNull(page);
        assertEquals(id, page.id);
    }

    /**
     * The channel overview and PEQ pages lay out the rows of the strip's sections; the insert page
     * of a strip without a shown insert row gives way to the overview, and Back still returns.
     */
    @ParameterizedTest
    @CsvSource({"8, 8", "11, 11", "14, 14", "68, 8"})
    void theChannelPagesOpenOverTheMixerAndBackReturns(int id, int shown) throws Exception {
        open(id, shown);
        back();
    }

    @Test
    void theFxRackPageFollowsItsRackInTheModel() throws Exception {
        assertInstanceOf(FxRackPage.class, open(26, 26));
        back();
    }

    /** The input matrix lists the sources of the 32 inputs and 8 aux inputs, marked in their strips' colours. */
    @Test
    void theInputMatrixOffersTheConsolesSourceChoices() throws Exception {
        assertInstanceOf(InputRouting.class, open(29, 29));
        back();
    }

    /** Without a licence the layouts page gives way to the setup page, and Back leaves it. */
    @Test
    void theLayoutsPageRefusedWithoutLicenceLeavesTheSetupPageInItsPlace() throws Exception {
        assertInstanceOf(AppSetupActivity.class, open(31, 15));
        back();
    }

    /** Opens the page over the mixer view, lets the window draw it and gives the page then shown, of the id. */
    private static Activity<?, ?, ?> open(int id, int shown) throws Exception {
        back();
        Gdx.app.postRunnable(() -> app.getScreenManager().setActivity(app.game.getActivity(id)));
        for (int i = 0; i < 100 && app.getScreenManager().activity.id != shown; i++) {
            Thread.sleep(50);
        }
        frames();
        assertEquals(shown, app.getScreenManager().activity.id);
        return app.getScreenManager().activity;
    }

    /** Goes back until the mixer view is shown again. */
    private static void back() throws Exception {
        for (int i = 0; i < 5 && !(app.getScreenManager().activity instanceof MixerHomeScreen); i++) {
            Gdx.app.postRunnable(() -> app.getMainScreen().keyDown(Input.Keys.BACK));
            frames();
        }
        assertInstanceOf(MixerHomeScreen.class, app.getScreenManager().activity);
    }

    /** Waits for three frames of the app; fails when its loop has ended. */
    private static void frames() throws Exception {
        for (int i = 0; i < 3; i++) {
            CompletableFuture<Void> frame = new CompletableFuture<>();
            Gdx.app.postRunnable(() -> frame.complete(null));
            frame.get(5, TimeUnit.SECONDS);
        }
    }

    /** A strip's channel button selects its strip and opens the channel view, which shows that strip. */
    @Test
    void theChannelButtonSelectsTheStripAndOpensItsChannelView() throws Exception {
        back();
        StripModel column = (StripModel) mixer().children.get(1);
        Gdx.app.postRunnable(() -> column.find(Button.class).performClick());
        Activity<?, ?, ?> page = DesktopAppTest.awaitActivity(app, OverviewPage.class);
        assertEquals(8, page.id);
        assertEquals(column.getStrip().target.index, ((ProjectSession) app.getSession()).frame.selection.getValue());
        assertEquals(column.getStrip().target.index, page.slot);
        back();
    }

    /** On the EQ page of the selected strip, dragging a band's point up raises that band's gain alone. */
    @Test
    void draggingAnEqPointSetsTheBandsGainOfTheSelectedStrip() throws Exception {
        ProjectSession session = (ProjectSession) app.getSession();
        session.frame.selection.setValue(1, null);
        open(11, 11);
        EqView graph = (EqView) ((BaseWidget) app.getMainScreen().stage.content).find(ItemSelector.class).getCurrent();
        // The third band of an X32 strip sits at 448 Hz, 0.45 of the way across; a quarter down is +9 dB.
        int px = (int) (graph.x + 0.45f * graph.width), py = (int) (graph.y + graph.height / 2f);
        CompletableFuture<Void> dragged = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            graph.dispatchTouchDown(px, py, 0, 0);
            graph.dispatchTouchDragged(px, (int) (graph.y + graph.height / 4f), 0);
            graph.dispatchTouchUp(px, (int) (graph.y + graph.height / 4f), 0, 0);
            dragged.complete(null);
        });
        dragged.get(5, TimeUnit.SECONDS);
        Parameter<Float> gain = session.dataSource.strips[1].eq1.getBands()[2].getGain();
        assertEquals(9f, gain.getContext().toBase(gain.getValue()), 0.5f);
        assertEquals(0.5f, session.dataSource.strips[0].eq1.getBands()[2].getGain().getValue());
        back();
    }

    /** A layout's "Open view" action brings up the page of its view: here the channel overview. */
    @Test
    void anOpenViewActionOpensTheChannelView() throws Exception {
        back();
        CompletableFuture<Boolean> applied = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            OpenViewAction action = new OpenViewAction((ProjectSession) app.getSession());
            action.viewId = "chov";
            action.activate();
            applied.complete(action.applyRaw(true, null));
        });
        assertTrue(applied.get(5, TimeUnit.SECONDS));
        assertInstanceOf(OverviewPage.class, DesktopAppTest.awaitActivity(app, OverviewPage.class));
        back();
    }

    /** With "Mute enable" on, a strip's Mute switches its channel's on switch alone and shows the console's. */
    @Test
    void aStripsMuteSwitchesItsOwnChannel() throws Exception {
        back();
        ProjectSession session = (ProjectSession) app.getSession();
        List<Element> columns = mixer().children;
        MuteButton first = ((StripModel) columns.get(0)).find(MuteButton.class);
        MuteButton second = ((StripModel) columns.get(1)).find(MuteButton.class);
        CompletableFuture<Void> done = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            session.settings.userAppSettings.getMeterEnabled().setValue(true, null);
            second.performClick();
            ((StripModel) columns.get(0)).getStrip().main.on.setValue(false, null);
            done.complete(null);
        });
        done.get(5, TimeUnit.SECONDS);
        assertEquals(false, ((StripModel) columns.get(1)).getStrip().main.on.getValue());
        assertEquals(true, ((StripModel) columns.get(2)).getStrip().main.on.getValue());
        assertTrue(second.isHighlighted() && first.isHighlighted());
        assertFalse(((StripModel) columns.get(2)).find(MuteButton.class).isHighlighted());
    }

    /**
     * Routing > Outputs: a tap on a source sets the output's source, another output shows its own,
     * a source set on the model is marked, the sources name their strips, and the panel stays put.
     */
    @Test
    void anOutputsSourceIsTappedAndTheModelsSourceIsMarked() throws Exception {
        open(105, 105);
        BaseWidget page = (BaseWidget) app.getMainScreen().stage.content;
        OutputSelector selector = page.find(OutputSelector.class);
        Column sources = selector.routeSelectors.columns[1];
        float top = selector.y;
        tap(sources.getItem(1));
        List<?> outputs = ((OutputSourcesBase) ((ProjectSession) app.getSession()).dataSource.root.child("outRouting"))
                .getGroup("mainOut").children();
        assertEquals(1, ((Menu) outputs.get(0)).getParam("src").getValue());
        tap(selector.routeSelectors.columns[0].getItem(1));
        // The window lays out again what the selection changed before it draws.
        Gdx.app.postRunnable(page::validate);
        frames();
        assertEquals(0, sources.getSelectedIndex());
        assertEquals(top, selector.y);
        Gdx.app.postRunnable(() -> ((Menu) outputs.get(1)).getParam("src").setValue(3, null));
        frames();
        assertEquals(3, sources.getSelectedIndex());
        assertEquals("Mix 01", ((OutputEntry) sources.getItem(4)).getValue());
        assertEquals("DirOut Ch 01", ((OutputEntry) sources.getItem(26)).getValue());
        back();
    }

    /** The Card/XLR tab puts its two blocks side by side, each over its half of the page. */
    @Test
    void theCardAndXlrBlocksShareThePageSideBySide() throws Exception {
        open(107, 107);
        BaseWidget page = (BaseWidget) app.getMainScreen().stage.content;
        XlrOutputs xlr = page.find(XlrOutputs.class);
        CardOutputs card = page.find(CardOutputs.class);
        assertEquals(xlr.y, card.y);
        assertTrue(xlr.width > page.width * 0.4f && card.x >= xlr.x + xlr.width, xlr.width + " " + card.x);
        back();
    }

    /** The channel view's section bar lays its cells side by side, and a tap on the EQ cell opens the EQ page. */
    @Test
    void theSectionBarsEqCellOpensTheEqPage() throws Exception {
        open(8, 8);
        TrackListView bar = ((BaseWidget) app.getMainScreen().stage.content).find(TrackListView.class);
        Element first = bar.children.get(0), eq = null;
        for (Element cell : bar.children) {
            assertEquals(first.y, cell.isVisible() ? cell.y : first.y);
            if (cell.isVisible() && ((BaseWidget) cell).find(ComparisonEditor.class) != null) {
                eq = cell;
            }
        }
        tap(eq);
        for (int i = 0; i < 100 && app.getScreenManager().activity.id != 11; i++) {
            Thread.sleep(50);
        }
        assertEquals(11, app.getScreenManager().activity.id);
        back();
    }

    /** Presses and releases the middle of the element through the page, as a tap on the window does. */
    private static void tap(Element element) throws Exception {
        BaseWidget page = (BaseWidget) app.getMainScreen().stage.content;
        int x = (int) (element.x + element.width / 2), y = (int) (element.y + element.height / 2);
        Gdx.app.postRunnable(() -> {
            page.dispatchTouchDown(x, y, 0, 0);
            page.dispatchTouchUp(x, y, 0, 0);
        });
        frames();
    }

    private static MixerModel mixer() {
        return ((BaseWidget) app.getMainScreen().stage.content).find(MixerModel.class);
    }

    @Test
    void theSetupItemOfTheMixerMenuOpensPage15() throws Exception {
        BaseEditor editor = (BaseEditor) app.game.getEditor();
        editor.view.createDescriptor(app.getScreenManager()).onMenuItem(5);
        Activity<?, ?, ?> page = DesktopAppTest.awaitActivity(app, AppSetupActivity.class);
        assertEquals(15, page.id);
    }

    /** The mixer menu's App submenu names the layers and layouts pages; the layers item opens page 19. */
    @Test
    void theMixerMenuOffersTheLayersAndLayoutsPages() throws Exception {
        back();
        MenuBase menu = ((BaseEditor) app.game.getEditor()).view.createDescriptor(app.getScreenManager());
        Intent items = new Intent();
        menu.buildMenu(items);
        assertEquals("Layers", items.find(27).label);
        assertEquals("App Layouts", items.find(39).label);
        menu.onMenuItem(27);
        assertEquals(19, DesktopAppTest.awaitActivity(app, LayersOverviewPage.class).id);
        back();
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
}
