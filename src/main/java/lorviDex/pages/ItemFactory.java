/*
 * Column factory where every column, whatever its index, is a new insert module on the inherited
 * screen manager.
 */
package lorviDex.pages;

import lorviDex.layouts.ColumnFactory;
import lorviDex.screen.ScreenManager;
import lorviDex.stripmodules.StripModule;
import lorviDex.mixer3.InsertModule;

/**
 * Column factory that creates insert modules.
 */
public final class ItemFactory extends ColumnFactory {

    public ItemFactory(ScreenManager context) {
        super(context);
    }

    @Override
    public final StripModule createColumn(int index) {
        return new InsertModule(screenManager);
    }
}
