package lorviDex.node;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.params.ParameterFactory;
import lorviDex.routing.RoutingSpec;

/**
 * What the builder of a strip module takes from its mixer model: the parameter factory, the value
 * ranges and the registry the new parameters go into.
 */
public class ModuleBuilder {
    public final ParameterFactory factory;
    public final RoutingSpec settings;
    private final ControlRegistry registry;

    public ModuleBuilder(DataSource<?> source) {
        this.factory = source.factory;
        this.settings = source.routing;
        this.registry = source.getTimer();
    }

    public ControlRegistry registry() {
        return registry;
    }
}
