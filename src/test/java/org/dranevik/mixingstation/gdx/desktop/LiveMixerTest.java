package org.dranevik.mixingstation.gdx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import lorviDex.connect.ReconnectActivity;
import lorviDex.editor.BaseEditor;
import lorviDex.home.MixingStation;
import lorviDex.model4.HostAdapter;
import lorviDex.project2.ProjectSession;
import lorviDex.reconnect.ReconnectScreen;
import lorviDex.settings.MixerEntry;
import lorviDex.viewscreen.MixerHomeScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.PrintWriter;

/** An X32 connected by address, against the OSC console stand-in of stubs/ on loopback (UDP 10023). */
class LiveMixerTest {

    private DesktopApp app;
    private HeadlessApplication gdx;

    @Test
    void backFromTheLiveMixerOpensTheStartScreenAndClosesTheConnection(@TempDir File folder) throws Exception {
        Process console = console();
        start(folder);
        try {
            connect();
            // The start screen's licence message, still open, takes the first Back.
            for (int i = 0; i < 3 && !(app.getScreenManager().activity instanceof MixingStation); i++) {
                Gdx.app.postRunnable(() -> app.getMainScreen().keyDown(Input.Keys.BACK));
                Thread.sleep(1000);
            }
            assertEquals(1, app.getScreenManager().activity.id);
            assertNull(((ProjectSession) app.getSession()).dataSource);
        } finally {
            gdx.exit();
            console.destroy();
        }
    }

    /**
     * A live console is not taken for lost; one that stops answering brings up the reconnecting
     * screen, and when it answers again its values are read and the mixer is shown again.
     */
    @Test
    void aConsoleThatStopsAnsweringIsReconnectedAndReadAgain(@TempDir File folder) throws Exception {
        Process console = console();
        start(folder);
        try {
            connect();
            Thread.sleep(13000);
            assertInstanceOf(MixerHomeScreen.class, app.getScreenManager().activity);
            console.destroy();
            console.waitFor();
            await(ReconnectScreen.class, 10);
            console = console("set /ch/01/config/name Vox");
            await(MixerHomeScreen.class, 30);
            assertEquals("Vox", ((ProjectSession) app.getSession()).dataSource.strips[0].toString());
        } finally {
            gdx.exit();
            console.destroy();
        }
    }

    @Test
    void aDirectConnectThatNobodyAnswersEndsWithTheConsolesTimeout(@TempDir File folder) throws Exception {
        start(folder);
        try {
            direct();
            await(ReconnectActivity.class, 10);
            assertEquals("Connection failed: Console did not reply", DesktopAppTest.connectionStatus(app, 300));
        } finally {
            gdx.exit();
        }
    }

    /** The stand-in, given the lines of its standard input, once it listens. */
    private static Process console(String... lines) throws Exception {
        String java = ProcessHandle.current().info().command().orElse("java");
        Process console = new ProcessBuilder(java, "stubs/OscConsole.java", "10023").start();
        try (PrintWriter in = new PrintWriter(console.getOutputStream(), true)) {
            for (String line : lines) {
                in.println(line);
            }
        }
        console.getInputStream().read();
        return console;
    }

    private void start(File folder) throws Exception {
        Gdx.gl = Gdx.gl20 = DesktopAppTest.quietGl();
        app = DesktopApp.create(folder);
        gdx = DesktopAppTest.headless(app);
        DesktopAppTest.awaitActivity(app, MixingStation.class);
    }

    /** Connects the X32 at 127.0.0.1 as the start screen's direct connect does; the mixer view opens. */
    private void connect() throws Exception {
        direct();
        await(MixerHomeScreen.class, 30);
    }

    private void direct() {
        MixerEntry x32 = new MixerEntry();
        x32.address = "127.0.0.1";
        Gdx.app.postRunnable(() -> {
            ((BaseEditor) app.game.getEditor()).setTool(HostAdapter.create(x32.id));
            app.getScreenManager().setActivity(new ReconnectActivity(app.game, x32));
        });
    }

    private void await(Class<?> type, int seconds) throws Exception {
        for (int i = 0; i < seconds * 20 && !type.isInstance(app.getScreenManager().activity); i++) {
            Thread.sleep(50);
        }
        assertInstanceOf(type, app.getScreenManager().activity);
    }
}
