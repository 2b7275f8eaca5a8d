/*
 * Adds one aux input block to the inherited input, AES and card blocks and makes it the only aux
 * group. It has no output blocks and lists no items.
 */
package lorviDex.routing13;

import lorviDex.hosts.AuxHostConfig;
import lorviDex.observable.Observables;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;

import java.util.List;

public final class AuxInputRouting extends InputRouting {

    public AuxInputRouting (AuxHostConfig config, ControlRegistry m) {

        super(config, m);
        outBlocks = new Parameter[0];

        this.auxInBlock = config.factory.create("/config/routing/IN/AUX1-4", 0);
        m.register(auxInBlock);
        addParameter("auxBlocks", auxInBlock).setCheckable(false).setPinned();
        auxGroups = Observables.of(new Parameter[]{ auxInBlock });
    }

    @Override
    public final List<OptionItem> listItems (boolean extended) {
        return null;
    }
}
