package lorviDex.source;

import lorviDex.strips.ChannelStrip;

/**
 * What a layer can follow: a channel strip of the mixer, or a named choice such as "Any".
 */
public interface ChannelSource {

    /** Whether the source is a strip of the mixer (and so has a place in a layer). */
    default boolean isChannelStrip() {
        return this instanceof ChannelStrip;
    }

    /** A source that is no strip, shown by its name. */
    final class Named implements ChannelSource {
        public final String name;

        public Named(final String name) {
            this.name = name;
        }

        @Override
        public boolean isChannelStrip() {
            return false;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
