package lorviDex.mapper;

import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * Keeps a position the console selects (a fader page, a soft slot) and the strip the app selects
 * in step, through a mapping of positions to strip indexes. While the primary switch is on, the
 * console's position moves the app's selection; while the secondary switch is on, the app's
 * selection moves the console's position.
 */
public abstract class MapperBase {
    protected final Context context;
    /** The strip index the app selects; -1 for none. */
    public final Parameter<Integer> selection = Observables.of(-1);
    private final ParameterListener<Integer> fromConsole = (position, source) -> {
        if (source != this && isOn(getPrimary()) && position != null) {
            selection.setValue(map(position), this);
        }
    };
    private final ParameterListener<Integer> fromApp = (index, source) -> {
        if (source != this && isOn(getSecondary()) && index != null) {
            getPosition().setValue(reverseMap(index), this);
        }
    };
    private Parameter<Integer> bound;

    protected MapperBase(Context context) {
        this.context = context;
        selection.addListener(fromApp);
    }

    /** Binds the mapper to the connected mixer; subclasses fetch their parameters first. */
    public void setup() {
        if (bound != null) {
            bound.removeListener(fromConsole);
        }
        bound = getPosition();
        if (bound != null) {
            bound.addListener(fromConsole);
        }
    }

    private static boolean isOn(Parameter<Boolean> toggle) {
        return toggle != null && Boolean.TRUE.equals(toggle.getValue());
    }

    /** Whether the console's position moves the app's selection. */
    public abstract Parameter<Boolean> getPrimary();

    /** Whether the app's selection moves the console's position. */
    public abstract Parameter<Boolean> getSecondary();

    /** The position the console selects. */
    public abstract Parameter<Integer> getPosition();

    /** The strip index of a position. */
    public abstract int map(int position);

    /** The position of a strip index. */
    public abstract int reverseMap(int index);
}
