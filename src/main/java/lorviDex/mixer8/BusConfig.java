package lorviDex.mixer8;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The bus configuration node of a mix strip ("busCfg"): under a configuration, the sends of the
 * strip follow the level and on switch of an {@link Entry} instead of their own.
 */
public final class BusConfig extends ModelNode {

    /** The level and on switch a send follows under a bus configuration. */
    public static final class Entry {
        public final Parameter<Float> level;
        public final Parameter<Boolean> on;

        public Entry(Parameter<Float> level, Parameter<Boolean> on) {
            this.level = level;
            this.on = on;
        }
    }
}
