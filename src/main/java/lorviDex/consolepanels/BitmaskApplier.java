/*
 * Renderer that opens activity 100 as a channel mask screen, setting its channel from the value
 * and its mask from the control's code.
 */
package lorviDex.consolepanels;

import lorviDex.maskviews.ChannelMaskActivity;
import lorviDex.view.Surface;
import lorviDex.screen.ScreenManager;
import lorviDex.channel6.DataSource;
import lorviDex.node.ModuleRenderer;

/**
 * Opens the mask activity with the channel and the mask for the control's code.
 */
public final class BitmaskApplier implements ModuleRenderer {

    @Override
    public final void render(ScreenManager root, Surface control, int value, DataSource strip) {
        // The cast assumes activity 100 is a ChannelMaskActivity; any other type throws
        // ClassCastException.
        ChannelMaskActivity manager = (ChannelMaskActivity) root.getActivity(100);

        manager.channel = value;

        int mask;

        // Codes 8 to 14 match SelectionProvider's mapped codes, and any other code sets mask 0.
        // Example: code 12 gives 8. The 63 for code 8 equals 3|4|16|8|32|2.
        switch (control.code) {
            case 8:
                mask = 63;
                break;
            case 9:
                mask = 3;
                break;
            case 10:
                mask = 4;
                break;
            case 11:
                mask = 16;
                break;
            case 12:
                mask = 8;
                break;
            case 13:
                mask = 32;
                break;
            case 14:
                mask = 2;
                break;
            default:
                mask = 0;
                break;
        }

        // The mask is set, with the activity as source, before the activity is shown.
        manager.mask.set(Integer.valueOf(mask), manager);

        root.setActivity(manager);
    }
}
