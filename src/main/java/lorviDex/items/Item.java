package lorviDex.items;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.xx.LabelWidget;

/**
 * An entry that a list or a choice shows: it makes its own widget and may be switched off.
 */
public abstract class Item {
    /** Whether the item is offered; disabled items are left out. */
    public boolean isEnabled() {
        return true;
    }

    public abstract Element createWidget(ScreenManager screen);

    /** An item that is only a text. */
    public static final class LabelItem extends Item {
        public final String label;

        public LabelItem(String label) {
            this.label = label;
        }

        @Override
        public Element createWidget(ScreenManager screen) {
            return new LabelWidget(screen, this.label);
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
