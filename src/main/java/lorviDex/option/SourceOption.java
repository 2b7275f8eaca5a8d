package lorviDex.option;

import lorviDex.signal.SignalSource;
import lorviDex.strips.ChannelStrip;

/**
 * An entry of a send's source choice that is not simply a strip of the console.
 */
public abstract class SourceOption implements SignalSource {

    /** A strip shown under a fixed text, such as the send's own strip as "Self". */
    public static final class Named extends SourceOption {
        public final ChannelStrip strip;
        public final String label;

        public Named(ChannelStrip strip, String label) {
            this.strip = strip;
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
