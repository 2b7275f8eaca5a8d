package lorviDex.mixer11;

import static org.junit.jupiter.api.Assertions.assertTrue;

import lorviDex.controls.ButtonWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.windows.Host;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

/** The hosts that place the mixer view's preset layout. */
class MixerLayoutUpdaterTest {

    /** On a wide window the mixer's two bars stand side by side at its right. */
    @Test
    void theWideHostPutsTheTwoBarsSideBySide() {
        ScreenManager screen = new Host(null, 0, null, 0, null, null).getScreenManager();
        ButtonWidget mixer = new ButtonWidget(screen, "Mixer");
        ButtonWidget sofBar = new ButtonWidget(screen, "Sends on fader");
        ButtonWidget layerBar = new ButtonWidget(screen, "Ch 1-8");
        MixerLayoutUpdater.LayoutSetupWide host = new MixerLayoutUpdater.LayoutSetupWide();
        host.setItems(Arrays.asList(mixer, sofBar, layerBar));
        host.setBounds(0, 0, 1280, 800);
        assertTrue(layerBar.x >= sofBar.x + sofBar.width);
    }
}
