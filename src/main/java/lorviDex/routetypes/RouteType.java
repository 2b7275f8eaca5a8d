package lorviDex.routetypes;

import lorviDex.routing10.RoutingBase;

/**
 * The key of one of a console model's routing sections; T is the type of the section.
 */
public final class RouteType<T> {

    /** The console's main routing: USB, dSnake, AES and direct outputs. */
    public static final RouteType<RoutingBase> MAIN = new RouteType<>("main", RoutingBase.class);

    public final String name;
    public final Class<T> type;

    private RouteType(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String toString() {
        return name;
    }
}
