/*
 * Shared base for menus. The constructor resolves Services from the screen and caches the
 * project's data source as strip, so an existing menu does not see a later replacement of that
 * data source.
 */
package lorviDex.menu2;

import lorviDex.services.Services;
import lorviDex.screen.ScreenManager;
import lorviDex.actions.MenuAction;
import lorviDex.channel6.DataSource;

public abstract class MenuBase implements MenuAction {

    protected final ScreenManager context;
    /** The same object as {@link #context}. */
    protected final ScreenManager screens;
    protected final Services controllers;
    protected final DataSource<?> strip;

    public MenuBase(ScreenManager context) {
        this.context = context;
        this.screens = context;
        this.controllers = new Services(context);
        this.strip = this.controllers.project.dataSource;
    }
}
