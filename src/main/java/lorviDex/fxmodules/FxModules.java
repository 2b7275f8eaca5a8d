package lorviDex.fxmodules;

import lorviDex.control.BandShape;
import lorviDex.effects.EffectNode;

/**
 * The channel-strip modules a WING effect slot can hold in place of an effect (the EQ models of
 * a channel strip, numbered as the strip's EQ model choice).
 */
public final class FxModules {

    private FxModules() {
    }

    /** An effect slot holding a channel-strip EQ module: the module's type and the EQ it shows. */
    public static class ModuleNode extends EffectNode {
        private final int index;
        /** The module's EQ model, as numbered by the strip's EQ model choice. */
        public final int typeId;
        private final String name;
        /** The EQ of the module. */
        public final BandShape shape;

        public ModuleNode(int index, int typeId, String name, BandShape shape) {
            this.index = index;
            this.typeId = typeId;
            this.name = name;
            this.shape = shape;
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public String getCategory() {
            return "EQ";
        }

        @Override
        public String getName3() {
            return name;
        }

        /** The module's values belong to its EQ, which keeps them; there is nothing of its own to reset. */
        @Override
        public void reset() {
        }
    }
}
