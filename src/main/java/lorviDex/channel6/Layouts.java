package lorviDex.channel6;

/**
 * Keys of the sections of the console's master area.
 */
public final class Layouts {
    private Layouts() {
    }

    /** An output section (solo, monitor). */
    public static final class Section {
        private Section() {
        }

        public static final class Keys {
            public static final String LEVEL = "level";

            private Keys() {
            }
        }
    }
}
