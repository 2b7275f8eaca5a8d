package lorviDex.routing;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/** Routes of a value to the controls that show it in their own terms ({@link lorviDex.binding.Routing}). */
public final class Routing {
    private Routing() {
    }

    /** An output socket of a console's patch, with the number of its patch table. */
    public static class Socket extends lorviDex.menu.RoutePicker.Entry {
        public Socket(String label, int id) {
            super(label, id);
        }
    }

    /** A value shown through another context; reads and writes pass through. */
    public static class Entry<T> extends lorviDex.binding.Routing.RoutingEntry<T> {
        public Entry(Parameter<T> parameter, Context context) {
            super(parameter, context);
        }
    }
}
