package lorviDex.labels;

import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.xx.LabelWidget;

/**
 * A heading above a group of controls.
 */
public class TitleLabel extends LabelWidget {

    public TitleLabel(ScreenManager context, String title) {
        super(context, title, Alignment.CENTER);
        setStyle(TextStyle.HEADER);
    }
}
