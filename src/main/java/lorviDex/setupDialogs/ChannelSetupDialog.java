package lorviDex.setupDialogs;

import lorviDex.dialog.Dialog;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the Qu channel setup dialog (the setup of one channel on the console); it only tells
 * that the Qu channel setup is not supported in this build.
 */
public final class ChannelSetupDialog extends Dialog {
    /** The channel the setup was asked for. */
    public final int channel;

    public ChannelSetupDialog(ScreenManager screen, int channel) {
        super(screen, "Qu channel setup is not supported in this build.");
        this.channel = channel;
        setTitle("Channel Setup");
        setPositiveButton("Ok", null);
    }
}
