/*
 * Extends a delegating action registry with two app-level actions, "openLayout" and "openView".
 * findAction builds the matching action on host for those two ids and forwards any other id to the
 * delegate. getActions takes the delegate's list, appends entries for both ids at priority 3 and
 * sorts the combined list.
 */
package lorviDex.appactions;

import lorviDex.context.Context;
import lorviDex.openactions.OpenLayoutAction;
import lorviDex.openactions.OpenViewAction;
import lorviDex.param.BaseParam;
import lorviDex.registry.ActionEntry;
import lorviDex.registry.ActionList;
import lorviDex.registry.DelegatingActionRegistry;

import java.util.Collections;

public class AppActions extends DelegatingActionRegistry {

    public AppActions(Context parent) {
        super(parent);
    }

    @Override
    public BaseParam findAction(String actionId) {
        switch (actionId) {
            case "openLayout":
                return new OpenLayoutAction(host);
            case "openView":
                return new OpenViewAction(host);
            default:
                return delegate.findAction(actionId);
        }
    }

    @Override
    public final ActionList getActions() {
        ActionList actions = delegate.getActions();
        ActionEntry layout;
        (layout = new ActionEntry("Open layout", "App", "openLayout")).priority = 3;
        actions.add(layout);
        ActionEntry view;
        (view = new ActionEntry("Open view", "App", "openView")).priority = 3;
        actions.add(view);


        // Sorting by ActionEntry's natural order runs after both appends, so the new entries take
        // their ordered place among the delegate's entries.
        Collections.sort(actions);
        return actions;
    }
}
