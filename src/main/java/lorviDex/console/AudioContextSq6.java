package lorviDex.console;

import lorviDex.sqmixer.SqVariant;

/**
 * Stand-in: the data model of an SQ-6 console; like {@link AudioContext} it has an empty channel
 * layout and builds no strips, since the SQ id tables are not part of this build.
 */
public final class AudioContextSq6 extends AudioContext {

    public AudioContextSq6(SqVariant device) {
        super(device);
    }
}
