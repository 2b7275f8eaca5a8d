package lorviDex.selector;

import lorviDex.columns.Column;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * Columns side by side, each a list under a title, from each of which one entry is selected.
 */
public class SelectorGroup extends BaseWidget {

    public final Column[] columns;
    /** The same columns, under the name some callers use. */
    public final Column[] items;
    private final LabelWidget[] titles;

    public SelectorGroup(ScreenManager context, String[] titles) {
        super(context);
        int n = titles == null ? 0 : titles.length;
        columns = new Column[n];
        items = columns;
        this.titles = new LabelWidget[n];
        for (int i = 0; i < n; i++) {
            this.titles[i] = addChild(new LabelWidget(context, titles[i], Alignment.LEFT, 1));
            columns[i] = addChild(new Column(context));
        }
    }

    /**
     * The same as {@link #setBounds}.
     */
    public void draw(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void layoutChildren() {
        int n = columns.length;
        if (n == 0) {
            return;
        }
        float gap = Dimens.gap;
        float w = (width - gap * (n - 1)) / n;
        float titleHeight = Math.min(Dimens.labelHeight, height * 0.2f);
        for (int i = 0; i < n; i++) {
            float left = x + (w + gap) * i;
            titles[i].setBounds(left, y, w, titleHeight);
            columns[i].setBounds(left, y + titleHeight, w, Math.max(0.0f, height - titleHeight));
        }
    }

    @Override
    protected float contentHeight() {
        return Dimens.labelHeight + Dimens.itemHeight * 6;
    }
}
