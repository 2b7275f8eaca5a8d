package lorviDex.strip;

import lorviDex.element.Element;
import lorviDex.layout.LayoutInfo;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the column maker of the SQ family; its column types are not in this build, so it
 * makes no column for any index.
 */
public final class StripLayoutInfo extends LayoutInfo {

    public StripLayoutInfo(ScreenManager screenManager) {
        super(screenManager);
    }

    @Override
    public Element createColumn(int index) {
        return null;
    }
}
