package lorviDex.mode;

import lorviDex.id.Settings;

/**
 * Modes of a console or an effect. A mode choice parameter holds the index of the chosen mode.
 */
public final class ModeAware {

    /** The mode a console's dynamics controls and level ranges are built for. */
    public static final class Mode implements Settings {
        public final int index;

        public Mode(int index) {
            this.index = index;
        }
    }

    /** The standard mode. */
    public static final Mode DEFAULT = new Mode(0);

    private ModeAware() {
    }

    /** The value a mode choice parameter holds while the mode of the index is chosen. */
    public static Integer of(int index) {
        return index;
    }
}
