package lorviDex.moduleActions;

import lorviDex.appactions.AppActions;
import lorviDex.context.Context;
import lorviDex.param.BaseParam;
import lorviDex.quDriveFx.QuDriveEffects;

/**
 * Action factory of the Qu family: its open view action also offers the Qu-Drive views.
 */
public final class ModuleActions extends AppActions {

    public ModuleActions(Context context) {
        super(context);
    }

    @Override
    public final BaseParam findAction(String key) {
        if ("openView".equals(key)) {
            return new QuDriveEffects(host);
        }
        return super.findAction(key);
    }
}
