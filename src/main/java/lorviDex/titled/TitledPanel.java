package lorviDex.titled;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A widget with a header title above it.
 *
 * @param <T> the type of the content widget
 */
public class TitledPanel<T extends Element> extends BaseWidget {

    public final T content;
    public final LabelWidget title;

    public TitledPanel(ScreenManager context, T content, String title) {
        super(context);
        this.content = content;
        this.title = new LabelWidget(context, title, Alignment.LEFT);
        this.title.setStyle(TextStyle.HEADER);
        addChild(this.title);
        addChild(content);
    }

    @Override
    public void layoutChildren() {
        float h = Math.min(height, Dimens.rowHeight);
        title.setBounds(x, y, width, h);
        content.setBounds(x, y + h, width, Math.max(0.0f, height - h));
    }

    @Override
    protected float contentWidth() {
        return Math.max(title.getPreferredWidth(), content.getPreferredWidth());
    }

    @Override
    protected float contentHeight() {
        return Dimens.rowHeight + content.getPreferredHeight();
    }
}
