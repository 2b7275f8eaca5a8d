package lorviDex.dynamics2;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.params.ParameterFactory;
import lorviDex.routing.RoutingSpec;

/**
 * Base of the builders of parts that belong to the mixer as a whole (solo section, bus graphic
 * EQs): the mixer with its parameter factory, registry and value spec.
 *
 * @param <C> the mixer
 */
public abstract class DeviceBase<C extends DataSource<?>> {
    protected final C session;
    protected final ParameterFactory factory;
    /** The registry the built parameters go into; {@link #registrar} is the same object. */
    protected final ControlRegistry parameters;
    protected final ControlRegistry registrar;
    /** Ranges and scales of the mixer's values. */
    protected final RoutingSpec params;

    public DeviceBase(C session) {
        this.session = session;
        this.factory = session.factory;
        this.parameters = this.registrar = session.registry;
        this.params = session.routing;
    }
}
