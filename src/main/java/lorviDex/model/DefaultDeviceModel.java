package lorviDex.model;

import lorviDex.control.ControlRegistry;

/**
 * The values of the offline mixer: there is no console, so changes stay in the app and nothing is
 * sent or requested.
 */
public final class DefaultDeviceModel extends ControlRegistry {
}
