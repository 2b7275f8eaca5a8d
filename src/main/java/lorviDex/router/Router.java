package lorviDex.router;

import lorviDex.route.RouteContext;
import lorviDex.route.RouteReply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the requests of the web API to the handler registered for their method and path. A path
 * registered with a trailing "/*" takes every path below it (such as "/console/data/get/*"); the
 * exact path wins over such a prefix, a longer prefix over a shorter one.
 */
public final class Router {

    /** Handles one request. */
    public interface Route {
        RouteReply handle(RouteContext context) throws Exception;
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    public void add(String method, String path, Route route) {
        routes.put(key(method, path), route);
    }

    public void remove(String method, String path) {
        routes.remove(key(method, path));
    }

    /** The reply of the matching handler, or an error reply when no handler takes the path. */
    public RouteReply route(RouteContext context) throws Exception {
        String method = context.getMethod();
        String path = context.getPath();
        if (path == null) {
            return RouteReply.error("Missing path");
        }
        Route route = routes.get(key(method, path));
        String prefix = path;
        while (route == null && !prefix.isEmpty()) {
            int slash = prefix.lastIndexOf('/');
            prefix = slash < 0 ? "" : prefix.substring(0, slash);
            route = routes.get(key(method, prefix + "/*"));
        }
        if (route == null) {
            return RouteReply.error("No route for " + method + " " + path);
        }
        return route.handle(context);
    }

    private static String key(String method, String path) {
        return (method == null ? "GET" : method.toUpperCase()) + " " + path;
    }
}
