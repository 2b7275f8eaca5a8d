package lorviDex.dynamics2;

import lorviDex.control.ControlRegistry;
import lorviDex.params.ParameterFactory;
import lorviDex.pipeline.StageBuilder;

/**
 * Builds one module of a strip for the strip builder of a console family whose builders carry
 * their own stage data.
 *
 * @param <T> the module it builds
 * @param <S> the strip builder, as the family types it
 */
public abstract class ModuleFactory<T, S> {
    /** The strip builder. */
    protected final S stage;
    protected final ParameterFactory paramFactory;
    /** The registry the built parameters go into. */
    protected final ControlRegistry parameters;

    @SuppressWarnings("unchecked")
    public ModuleFactory(StageBuilder<?> stage) {
        this.stage = (S) stage;
        this.paramFactory = stage.node.factory;
        this.parameters = stage.timer;
    }

    public abstract T createModule();
}
