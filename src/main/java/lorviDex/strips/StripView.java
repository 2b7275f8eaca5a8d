package lorviDex.strips;

import lorviDex.level.SendItem;
import lorviDex.screen.ScreenManager;

/**
 * The sends of a strip side by side, one narrow bar per send over the whole height: the form of a
 * {@link SlotView} for areas too low to give each send a row of its own.
 */
public final class StripView extends SlotView {
    public StripView(ScreenManager screen) {
        super(screen, SendItem::new, true);
    }
}
