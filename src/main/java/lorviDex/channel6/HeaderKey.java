package lorviDex.channel6;

/**
 * Keys of the model nodes of the console's header section: the monitor and talkback strips and the
 * routing node.
 */
public final class HeaderKey {
    /** Key of the routing node in the registry. */
    public static final String ROUTING = "routing";

    private HeaderKey() {
    }

    /** Keys below a channel page. */
    public static final class Keys {
        private Keys() {
        }

        public static final class Key {
            /** The switch that enables the destination of a channel. */
            public static final String id = "destOn";

            private Key() {
            }
        }
    }

    /** The monitor strip. */
    public static final class ChStrip {
        public static final String key = "monitor";

        private ChStrip() {
        }

        public static final class Keys {
            public static final String mute = "mute";
            public static final String roomId = "room";

            private Keys() {
            }
        }
    }

    /** The talkback strip. */
    public static final class TalkStrip {
        public static final String key = "talkback";

        private TalkStrip() {
        }

        public static final class Keys {
            public static final String level = "level";
            public static final String talk = "talk";

            private Keys() {
            }
        }
    }
}
