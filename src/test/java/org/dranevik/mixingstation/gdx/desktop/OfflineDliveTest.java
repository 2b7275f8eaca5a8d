package org.dranevik.mixingstation.gdx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import lorviDex.dialog.ActionDialog;
import lorviDex.home.MixingStation;
import lorviDex.mixer10.SignalGenScreen;
import lorviDex.project2.ProjectSession;
import lorviDex.routing8.SignalGenManager;
import lorviDex.screen.MainScreen;
import lorviDex.siggen.SignalGenStrip;
import lorviDex.viewscreen.MixerHomeScreen;
import lorviDex.views.ChoiceSelector;
import lorviDex.widget.BaseWidget;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** An offline dLive (catalogue id 11) in the mixer view, loaded as the home activity's Offline button loads it. */
class OfflineDliveTest {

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
        assertTrue(DesktopAppTest.loadOffline(app, 11, "dLive"));
        DesktopAppTest.awaitActivity(app, MixerHomeScreen.class);
    }

    @AfterAll
    static void stop() {
        gdx.exit();
    }

    /** Two pointers tapped down twice through the window's input open the actions list (the setting is on by default). */
    @Test
    void aTwoFingerDoubleTapOpensTheActionsList() throws Exception {
        MainScreen screen = app.getMainScreen();
        CompletableFuture<Boolean> tapped = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            for (int tap = 0; tap < 2; tap++) {
                screen.input.touchDown(600, 400, 0, 0);
                screen.input.touchDown(700, 400, 1, 0);
                screen.input.touchUp(700, 400, 1, 0);
                screen.input.touchUp(600, 400, 0, 0);
            }
            tapped.complete(true);
        });
        tapped.get(5, TimeUnit.SECONDS);
        frames();
        assertTrue(screen.stage.widgets.stream().anyMatch(ActionDialog.class::isInstance));
    }

    /**
     * No first-commit item of the dLive opens the signal generator page, so it opens by its id: it
     * shows the console's generator, and its mute button and waveform picker change the model's values.
     */
    @Test
    void theSignalGeneratorPageBindsTheModelsGenerator() throws Exception {
        SignalGenManager generator = (SignalGenManager) ((ProjectSession) app.getSession()).dataSource.getSlots()[0];
        Gdx.app.postRunnable(() -> app.getScreenManager().setActivity(app.game.getActivity(61)));
        assertInstanceOf(SignalGenScreen.class, DesktopAppTest.awaitActivity(app, SignalGenScreen.class));
        frames();
        SignalGenStrip strip = ((BaseWidget) app.getMainScreen().stage.content).find(SignalGenStrip.class);
        assertSame(generator.level(), strip.levelSlider.valueSource);
        assertSame(generator.balance(), strip.gainKnob.param);
        Gdx.app.postRunnable(() -> {
            strip.muteButton.performClick();
            // The waveform's picker takes the second choice.
            strip.controls.root.find(ChoiceSelector.class).commitSelection(1);
        });
        frames();
        assertEquals(true, generator.mute().getValue());
        assertEquals(1, generator.waveform().getValue());
    }

    /** Waits for three frames of the app. */
    private static void frames() throws Exception {
        for (int i = 0; i < 3; i++) {
            CompletableFuture<Void> frame = new CompletableFuture<>();
            Gdx.app.postRunnable(() -> frame.complete(null));
            frame.get(5, TimeUnit.SECONDS);
        }
    }
}
