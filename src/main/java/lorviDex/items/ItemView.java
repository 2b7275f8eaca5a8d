package lorviDex.items;

import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.views.ValueView;

/**
 * A row of a list that shows a text.
 */
public class ItemView extends ValueView {

    public ItemView(ScreenManager context, String text) {
        super(context, text);
        valueLabel.alignment = Alignment.LEFT;
    }
}
