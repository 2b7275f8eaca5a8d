package lorviDex.route;

/**
 * The signal path a routing choice resolves to in a mixer, for routing sources that stand for one.
 */
public interface Route {
}
