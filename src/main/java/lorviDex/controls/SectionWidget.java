package lorviDex.controls;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A group of rows under a header. The header is a separate element, so that a list can show it
 * as a row of its own; the rows added as children are stacked below the section's top.
 */
public class SectionWidget extends BaseWidget {

    public final LabelWidget header;

    public SectionWidget(ScreenManager context, String title) {
        super(context);
        header = new LabelWidget(context, title, Alignment.LEFT);
        header.setStyle(TextStyle.HEADER);
        header.setHeight(Dimens.rowHeight);
    }

    @Override
    public void layoutChildren() {
        float top = y;
        for (Element child : children) {
            if (child.isLayoutable()) {
                float h = child.getPreferredHeight() > 0.0f ? child.getPreferredHeight() : Dimens.itemHeight;
                child.setBounds(x, top, width, h);
                top += h;
            }
        }
    }

    @Override
    protected float contentHeight() {
        float total = 0.0f;
        for (Element child : children) {
            if (child.isLayoutable()) {
                total += child.getPreferredHeight() > 0.0f ? child.getPreferredHeight() : Dimens.itemHeight;
            }
        }
        return total;
    }

    /**
     * The height of the rows, as the section is laid out with all the room it may need.
     */
    @Override
    public lorviDex.geometry.Size getSize() {
        return new lorviDex.geometry.Size(width, contentHeight());
    }
}
