package lorviDex.markers;

import lorviDex.items.ItemView;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollList;
import lorviDex.style.Alignment;
import lorviDex.track.Marker;
import lorviDex.ui.Observer;
import lorviDex.xx.LabelWidget;

/**
 * A row of a track's list: the entry's text, and under it a caption that follows the
 * {@link #title} parameter its maker sets. A tap goes to the {@link #owner} with the row's
 * position in the list; without an owner it selects the row as in any list.
 */
public class PointItemView extends ItemView {
    public final Marker marker;
    /** The text the caption follows; the maker adds {@link #textView} as its listener. */
    public Parameter<String> title;
    /** The caption; the same label as {@link #textView}. */
    public final Caption label;
    public final Caption textView;
    /** Told about taps, with the row's position and its entry. */
    public Observer<Object> owner;

    public PointItemView(ScreenManager context, Marker marker) {
        super(context, "");
        this.marker = marker;
        label = new Caption(context);
        textView = label;
        addChild(label);
    }

    @Override
    protected void onClick() {
        final int index = parent instanceof ScrollList ? ((ScrollList) parent).indexOf(this) : -1;
        if (owner != null && index >= 0) {
            owner.onChanged(index, marker);
        } else {
            super.onClick();
        }
    }

    @Override
    public void onDetach() {
        if (title != null) {
            title.removeListener(textView);
        }
        super.onDetach();
    }

    /** With a visible caption the text takes the upper 60% of the row and the caption the rest. */
    @Override
    public void drawContent() {
        if (!label.isVisible()) {
            super.drawContent();
            return;
        }
        final float left = x + padding.left;
        final float inner = Math.max(0.0f, width - padding.horizontal());
        final float rows = Math.max(0.0f, height - padding.vertical());
        valueLabel.setBounds(left, y + padding.top, inner, rows * 0.6f);
        label.setBounds(left, y + padding.top + rows * 0.6f, inner, rows * 0.4f);
    }

    /** A small left-aligned label that shows each value of the parameter it listens to. */
    public static final class Caption extends LabelWidget implements ParameterListener<String> {
        Caption(ScreenManager context) {
            super(context, "", Alignment.LEFT, 1);
        }

        @Override
        public void dataChanged(String value, Object source) {
            setText(value);
        }
    }
}
