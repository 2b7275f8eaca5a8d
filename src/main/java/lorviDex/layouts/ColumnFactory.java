package lorviDex.layouts;

import lorviDex.layout.LayoutInfo;
import lorviDex.screen.ScreenManager;
import lorviDex.stripmodules.StripModule;

/**
 * Column maker of a model whose columns are strip modules.
 */
public abstract class ColumnFactory extends LayoutInfo {

    protected ColumnFactory(ScreenManager screenManager) {
        super(screenManager);
    }

    @Override
    public abstract StripModule createColumn(int index);
}
