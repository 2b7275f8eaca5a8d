package lorviDex.controls;

import lorviDex.level.SendItem;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

/**
 * A row of a slot view: the name of the mix a send goes to over a bar of the send's level, a full
 * item high unless its view gives it another height.
 */
public class SlotItem extends SendItem {
    public SlotItem(ScreenManager screen) {
        super(screen);
        this.sizeHint.height = Dimens.itemHeight;
    }
}
