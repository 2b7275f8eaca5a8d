package lorviDex.modules;

import lorviDex.adapter.ParamBinding;
import lorviDex.channel6.DataSource;
import lorviDex.levels.Renderer;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A metered section of a console that listens to one strip at a time: its meter levels, the
 * bindings it offers for its settings, and the selector binding through which a strip is picked.
 */
public abstract class ModuleBase extends Renderer {
    /** One level per meter band. */
    public Parameter<float[]> levels;
    /** The binding added last; the strip picked in selectStrip is written through it. */
    protected ParamBinding selection;
    private final List<ParamBinding> bindings = new ArrayList<>();

    /** Adds a setting of the section; it becomes the selection binding. */
    protected final void addBinding(ParamBinding binding) {
        bindings.add(binding);
        selection = binding;
    }

    /** The bindings added, in order. */
    public final List<ParamBinding> getBindings() {
        return Collections.unmodifiableList(bindings);
    }

    /** Makes the strip at index of the model the one the section listens to. */
    public abstract void selectStrip(int index, DataSource<?> model);
}
