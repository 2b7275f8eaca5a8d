/*
 * The USB player's main page. On show it refreshes the device status and shows an envelope view
 * for the first track, or goes back when there are no tracks. Its Setup menu item opens the
 * configuration page.
 */
package lorviDex.usbplayer;

import lorviDex.editor.BaseEditor;
import lorviDex.pages.PageController;
import lorviDex.envelope.EnvelopeView;
import lorviDex.intent.Intent;
import lorviDex.state.GameState;
import lorviDex.track.Track;

public final class UsbPlayerSetup extends PageController {
    public UsbPlayerSetup(GameState gameState) {
        super(gameState, 67);
    }

    private EnvelopeView player;

    @Override
    public final void onShow() {
        dataSource.getDevice().getStatus().refresh();
        screen.setTitle("USB Player");
        screen.setSubtitle(null);
        final Track[] channels;
        // The status refresh and the title run before this check, so they happen even when the
        // page goes straight back.
        if ((channels = dataSource.tracks).length == 0) {
            screen.goBack();
            return;
        }
        player = new EnvelopeView(screen);
        player.bindData(channels[0]);
        screen.setContent(player);
    }

    @Override
    public final void onHide() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public final void addControls(Intent widget) {
        widget.addItem(0, "Setup", 16, 0);
    }

    @Override
    public final boolean onMenuItem(int n) {
        // Returns true only for item 0, the Setup item added in addControls; other items are left
        // unhandled.
        if (n == 0) {
            // Opens the config page (id 119).
            screen.setActivity(((BaseEditor) activity).getPage(119));
            return true;
        }
        return false;
    }
}
