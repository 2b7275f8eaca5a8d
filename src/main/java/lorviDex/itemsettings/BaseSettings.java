/*
 * Base for item settings panels that edit a snapshot of a widget's UI state: bind stores the
 * widget and its saveUi result, subclasses edit that JsonObject, and onStop hands it back through
 * readUi. bind must run before onStop.
 */
package lorviDex.itemsettings;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.config.JsonObject;
import lorviDex.binding5.Widget;

public abstract class BaseSettings extends BaseWidget {

    public BaseSettings(final ScreenManager context) {
        super(context);
    }

    protected JsonObject settings;
    protected Widget owner;

    public void bind(final Widget parent) {
        this.owner = parent;
        this.settings = parent.saveUi();
    }

    /** It is not allowed to override this method */
    @Override
    public final void onStop() {
        super.onStop();
        this.owner.readUi(settings);
    }

}
