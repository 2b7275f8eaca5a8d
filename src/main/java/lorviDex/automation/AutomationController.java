package lorviDex.automation;

import lorviDex.channel6.DataSource;
import lorviDex.config.ParamSource;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;

/**
 * Stand-in: the routing choices (sources and outputs) of a console of the
 * {@code routing6.EffectProcessor} family. Which sources and outputs the family offers, and under
 * which addresses, is not known to this build, so it offers none.
 */
public final class AutomationController extends OptionSource.Base {

    public AutomationController(DataSource<?> source, ParamSource addresses) {
    }

    @Override
    public GroupList<OptionItem> getGroups(int type) {
        return new GroupList<>();
    }
}
