package lorviDex.stripmodules;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * A column shown beside a channel strip (an insert, a routing block ...), made by a model's
 * column factory.
 */
public abstract class StripModule extends BaseWidget {

    protected StripModule(ScreenManager context) {
        super(context);
    }
}
