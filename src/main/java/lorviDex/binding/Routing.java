package lorviDex.binding;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * Routes of a value to the controls that show it in their own terms.
 */
public final class Routing {
    private Routing() {
    }

    /** A value shown through another context (such as a sub-range of it); reads and writes pass through. */
    public static class RoutingEntry<T> extends ParameterAdapter<T, T> {
        private final Context context;

        public RoutingEntry(Parameter<T> parameter, Context context) {
            super(parameter);
            this.context = context;
        }

        @Override
        public T convertFrom(T value) {
            return value;
        }

        @Override
        public Context getContext() {
            return context;
        }
    }
}
