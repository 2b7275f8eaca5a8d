/*
 * Action factory that answers "openView" with a new ItemTree and hands every other key to the
 * base.
 */
package lorviDex.appviews;

import lorviDex.act.ItemTree;
import lorviDex.appactions.AppActions;
import lorviDex.param.BaseParam;
import lorviDex.context.Context;

/**
 * Action factory that adds the open view action.
 */
public final class ViewFactory extends AppActions {

    public ViewFactory(Context context) {
        super(context);
    }

    @Override
    public final BaseParam findAction(String key) {
        BaseParam action;

        if ("openView".equals(key)) {
            // Builds a fresh action for each lookup from the inherited host.
            action = new ItemTree(host);
        } else {
            action = super.findAction(key);
        }

        return action;
    }
}
