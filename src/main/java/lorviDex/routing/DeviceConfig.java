package lorviDex.routing;

import lorviDex.param.Parameter;

/**
 * A configured input of a strip, as the routing grids show it: a row whose column is what the
 * input takes.
 */
public interface DeviceConfig {

    /** The console value that picks what the input takes; null where the input has none. */
    Parameter getDevice();
}
