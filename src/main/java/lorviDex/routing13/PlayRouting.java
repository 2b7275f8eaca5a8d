/*
 * Adds a play layer to output routing: a route switch, four PLAY blocks and a PLAY aux block, all
 * registered and bound to menu items. A listener on the switch points the input and aux groups at
 * either the regular blocks or the play blocks. It then tells the option listeners to refresh.
 */
package lorviDex.routing13;

import lorviDex.hosts.PlayHostConfig;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.persist.Persistent;
import lorviDex.control.ControlRegistry;

public class PlayRouting extends OutputRouting {

    public @Persistent(version = 1) Parameter<Integer> playAux;
    public @Persistent(version = 1) final Parameter<Integer> routeSwitch;
    public @Persistent(version = 1) Parameter<Integer>[] playBlocks;

    public PlayRouting (PlayHostConfig config, ControlRegistry registry) {

        super(config, registry);

        // Inp/Play switch
        routeSwitch = config.factory.create("/config/routing/routswitch", 0);
        addParameter("inBlockLayer", routeSwitch).setCheckable(false).setPinned();
        registry.register(routeSwitch);

        // These blocks use factory indexes 0 to 3, the same as the input blocks.
        playBlocks = createRoutes(config.factory, "PLAY");

        // Aux
        playAux = config.factory.create("/config/routing/PLAY/AUX", 0);
        addParameter("playAuxBlocks", playAux).setCheckable(false).setPinned();
        registry.register(playAux);

        ModelNode playInputNode = new IndexedNode();
        MenuItem playInputItem = playInputNode.asItem();
        playInputItem.key = "playInputBlocks";
        playInputItem.setCheckable(false).setPinned();
        for (Parameter p : playBlocks) {
            playInputNode.bind("", p);
            registry.register(p);
        }
        addChild(playInputNode, false);

        routeSwitch.addListener(new ParameterListener() {
            @Override
            public void dataChanged (Object data, Object listener) {

                Integer value = (Integer) data;
                // 0 selects the input blocks and the aux input, and any other value selects the
                // play blocks and the play aux. Each call sets a new one-element aux array.
                if (value == 0) {
                    inGroups.setValue(inBlocks, this);
                    auxGroups.setValue(new Parameter[]{auxInBlock}, this);
                    refresh();
                }
                else {
                    inGroups.setValue(playBlocks, this);
                    auxGroups.setValue(new Parameter[]{playAux}, this);
                    refresh();
                }
            }
        });
    }
}
