package org.dranevik.mixingstation.gdx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import lorviDex.connect.ReconnectActivity;
import lorviDex.editor.BaseEditor;
import lorviDex.element.Element;
import lorviDex.home.MixingStation;
import lorviDex.model4.HostAdapter;
import lorviDex.settings.MixerEntry;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

/** An X32 connected by address, on loopback (UDP 10023). */
class LiveMixerTest {

    private DesktopApp app;
    private HeadlessApplication gdx;

    @Test
    void aDirectConnectThatNobodyAnswersEndsWithTheConsolesTimeout(@TempDir File folder) throws Exception {
        start(folder);
        try {
            direct();
            await(ReconnectActivity.class, 10);
            String status = "";
            for (int i = 0; i < 300 && !status.startsWith("Connection failed"); i++) {
                Thread.sleep(50);
                Element view = app.getMainScreen().stage.content;
                status = view instanceof BaseWidget && ((BaseWidget) view).children.get(0) instanceof LabelWidget
                        ? ((LabelWidget) ((BaseWidget) view).children.get(0)).getText() : "";
            }
            assertEquals("Connection failed: Console did not reply", status);
        } finally {
            gdx.exit();
        }
    }

    private void start(File folder) throws Exception {
        Gdx.gl = Gdx.gl20 = DesktopAppTest.quietGl();
        app = DesktopApp.create(folder);
        gdx = DesktopAppTest.headless(app);
        DesktopAppTest.awaitActivity(app, MixingStation.class);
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
