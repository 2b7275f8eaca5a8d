package lorviDex.headers;

import lorviDex.blocks.FullWidthElement;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.xx.LabelWidget;

/**
 * The title of a section in a list of items, shown in large text on a row of its own.
 */
public final class SectionHeader extends LabelWidget implements FullWidthElement {

    public SectionHeader(ScreenManager screen, String title) {
        super(screen, title, Alignment.LEFT, 2);
    }
}
