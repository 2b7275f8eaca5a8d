package lorviDex.controls;

import lorviDex.indexing.Indexed;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.ui.ClickListener;
import lorviDex.xx.LabelWidget;

/**
 * The text of a list row. A tap on it opens the menu of the row: {@link #menuAction} gets the
 * position of the row, and {@link #anchor} is where the menu is shown.
 */
public class TextWidget extends LabelWidget implements Indexed {

    /** The position of the row in its list. */
    public int index;
    public ClickListener menuAction;
    /** The element to show the menu at: the text itself. */
    public final TextWidget anchor = this;

    public TextWidget(ScreenManager context, String text) {
        super(context, text, Alignment.LEFT);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return enabled && menuAction != null;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (menuAction != null && x >= 0 && y >= 0 && x < width && y < height) {
            menuAction.onClick(index);
        }
    }
}
