package lorviDex.fxlayouts;

import lorviDex.layouts.ColumnFactory;
import lorviDex.screen.ScreenManager;
import lorviDex.stripmodules.StripModule;

/**
 * Stand-in: the column maker of the X32/M32 family; its column types are not in this build, so it
 * makes no column for any index.
 */
public final class ConsoleColumnFactory extends ColumnFactory {

    public ConsoleColumnFactory(ScreenManager screenManager) {
        super(screenManager);
    }

    @Override
    public StripModule createColumn(int index) {
        return null;
    }
}
