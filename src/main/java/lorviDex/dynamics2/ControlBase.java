package lorviDex.dynamics2;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.params.ParameterFactory;
import lorviDex.pipeline.StageBuilder;
import lorviDex.routing.RoutingSpec;

/**
 * Builds one part of a strip (a compressor, a delay, a bus section ...) for the strip builder that
 * owns it, with the parameter factory, registry and value spec of the builder's mixer at hand.
 *
 * @param <T>     the part it builds
 * @param <Owner> the strip builder
 */
public abstract class ControlBase<T, Owner extends StageBuilder<?>> {
    /**
     * The strip builder. The console families name it after what it is to them, so it is here
     * under each of those names.
     */
    protected final Owner context;
    protected final Owner node;
    protected final Owner owner;
    protected final Owner channel;
    protected final Owner routing;
    protected final Owner stage;
    protected final Owner builder;
    protected final Owner pipeline;
    /** The mixer of the strip builder, under the names the families use. */
    protected final DataSource<?> source;
    protected final DataSource<?> device;
    protected final DataSource<?> audio;
    protected final DataSource<?> data;
    protected final DataSource<?> graph;
    protected final DataSource<?> dataSource;
    protected final DataSource<?> host;
    protected final DataSource<?> console;
    /** The mixer's parameter factory. */
    protected final ParameterFactory factory;
    protected final ParameterFactory params;
    protected final ParameterFactory parameters;
    /** The registry the built parameters go into. */
    protected final ControlRegistry registry;
    protected final ControlRegistry timer;
    protected final ControlRegistry registrar;
    protected final ControlRegistry automation;
    protected final ControlRegistry bus;
    protected final ControlRegistry bindings;
    /** Ranges and scales of the mixer's values; {@link #settings} is the same object. */
    protected final RoutingSpec constants;
    protected final RoutingSpec settings;
    protected final RoutingSpec converters;
    protected final RoutingSpec definitions;
    protected final RoutingSpec spec;
    protected final RoutingSpec ids;

    public ControlBase(Owner owner) {
        this.context = this.node = this.owner = this.channel = this.routing = this.stage = this.builder = this.pipeline = owner;
        this.source = this.device = this.audio = this.data = this.graph = this.dataSource = this.host = this.console = owner.node;
        this.factory = this.params = this.parameters = owner.node.factory;
        this.registry = this.timer = this.registrar = this.automation = this.bus = this.bindings = owner.timer;
        this.constants = this.settings = this.converters = this.definitions = this.spec = this.ids = owner.settings;
    }

    /**
     * Builds the part. Builders that make their part in one step override this; those that offer
     * several build methods of their own make nothing here.
     */
    public T build() {
        return null;
    }
}
