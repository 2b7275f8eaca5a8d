package lorviDex.text;

import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.xx.LabelWidget;

/**
 * A small second line of text under the main text of a control.
 */
public class CaptionLabel extends LabelWidget {

    public CaptionLabel(ScreenManager context, String text) {
        super(context, text, Alignment.CENTER, 1);
    }
}
