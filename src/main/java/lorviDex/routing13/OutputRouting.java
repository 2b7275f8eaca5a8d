/*
 * Extends input routing with one aux input block at /config/routing/IN/AUX, used as the only aux
 * group. It also adds four output blocks, bound under a pinned xlrOutBlocks node and registered
 * with the registry.
 */
package lorviDex.routing13;

import lorviDex.hosts.OutputHostConfig;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.observable.Observables;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;
import lorviDex.routes.BlockOption;

import java.util.List;

public class OutputRouting extends InputRouting {

    public OutputRouting (OutputHostConfig config, ControlRegistry m) {

        super(config, m);
        auxInBlock = config.factory.create("/config/routing/IN/AUX", 0);
        m.register(auxInBlock);
        addParameter("auxBlocks", auxInBlock).setCheckable(false).setPinned();
        auxGroups = Observables.of(new Parameter[]{ auxInBlock });

        outBlocks = new Parameter[4];
        outBlocks[0] = config.factory.create("/config/routing/OUT/1-4", 0);
        outBlocks[1] = config.factory.create("/config/routing/OUT/5-8", 1);
        outBlocks[2] = config.factory.create("/config/routing/OUT/9-12", 2);
        outBlocks[3] = config.factory.create("/config/routing/OUT/13-16", 3);

        ModelNode xlrNode = new IndexedNode();
        MenuItem xlrItem = xlrNode.asItem();
        xlrItem.key = "xlrOutBlocks";
        xlrItem.setCheckable(false).setPinned();
        for (Parameter p : outBlocks) {
            m.register(p);
            xlrNode.bind("", p);
        }
        addChild(xlrNode, false);
    }

    @Override
    public List<OptionItem> listItems (boolean extended) {
        BlockOption out = new BlockOption("", 0, null, 4);
        List<OptionItem> signals = out.signals;
        // Each removal shifts the later items left, so removing at rising indexes drops every
        // other item. With 8 signals and extended false, indexes 1 to 4 are removed and originals
        // 0, 2, 4 and 6 remain; with extended true, originals 1, 3, 5 and 7 remain.
        int middle = signals.size() / 2;
        int offset = extended ? 0 : 1;
        middle += offset;
        for (int i = offset; i < middle; i++) {
            signals.remove(i);
        }
        return signals;
    }
}
