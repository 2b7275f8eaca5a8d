package lorviDex.channel10;

import lorviDex.menu.ModelNode;

/**
 * Menu node holding the bus configuration of a strip.
 */
public final class BusConfig extends ModelNode {
}
