package lorviDex.labels;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A control with a label beside it.
 *
 * @param <T> the type of the control
 */
public class LabelledSelector<T extends Element> extends BaseWidget {

    public final T value;
    public final LabelWidget label;

    public LabelledSelector(ScreenManager context, T value, String label) {
        super(context);
        this.value = value;
        this.label = new LabelWidget(context, label, Alignment.LEFT);
        addChild(this.label);
        addChild(value);
    }

    /**
     * Takes over the visibility of the control, so that a hidden control hides its label too.
     */
    public void prepare() {
        setVisible(value.isVisible());
        invalidate();
    }

    @Override
    public void layoutChildren() {
        float labelWidth = Math.min(width * 0.4f, label.getPreferredWidth());
        label.setBounds(x, y, labelWidth, height);
        value.setBounds(x + labelWidth, y, Math.max(0.0f, width - labelWidth), height);
    }

    @Override
    protected float contentWidth() {
        return label.getPreferredWidth() + Math.max(0.0f, value.getPreferredWidth());
    }

    @Override
    protected float contentHeight() {
        return Math.max(label.getPreferredHeight(), value.getPreferredHeight());
    }
}
