package lorviDex.text;

import lorviDex.screen.ScreenManager;
import lorviDex.xx.LabelWidget;

/**
 * A line of text in a strip of the mixing view (a source name, a send target ...).
 */
public class TextWidget extends LabelWidget {
    public TextWidget(ScreenManager context, String text) {
        super(context, text);
    }

    /** Shows a name; the same as {@link #setText(String)}. */
    public final void setLabel(String label) {
        this.setText(label);
    }
}
