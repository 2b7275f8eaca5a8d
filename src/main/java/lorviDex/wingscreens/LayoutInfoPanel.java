package lorviDex.wingscreens;

import lorviDex.element.Element;
import lorviDex.layout.LayoutInfo;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the column maker of the WING family; its column types are not in this build, so it
 * makes no column for any index.
 */
public final class LayoutInfoPanel extends LayoutInfo {

    public LayoutInfoPanel(ScreenManager screenManager) {
        super(screenManager);
    }

    @Override
    public Element createColumn(int index) {
        return null;
    }
}
