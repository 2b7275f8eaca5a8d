package lorviDex.lists;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A list with a title above it.
 *
 * @param <T> the type of the data items of the list
 * @param <V> the type of its rows
 */
public class TitledList<T, V extends Element> extends BaseWidget {

    public final ListWidget<T, V> list;
    public final LabelWidget title;

    public TitledList(ScreenManager context, ListWidget<T, V> list, String title) {
        super(context);
        this.list = list;
        this.title = new LabelWidget(context, title, Alignment.LEFT);
        this.title.setStyle(TextStyle.HEADER);
        addChild(this.title);
        addChild(list);
        setWeight(1.0f);
    }

    @Override
    public void layoutChildren() {
        float h = Math.min(height, Dimens.rowHeight);
        title.setBounds(x, y, width, h);
        list.setBounds(x, y + h, width, Math.max(0.0f, height - h));
    }

    @Override
    protected float contentWidth() {
        return Math.max(title.getPreferredWidth(), Dimens.columnWidth * 2);
    }

    @Override
    protected float contentHeight() {
        return Dimens.rowHeight + list.getPreferredHeight();
    }
}
