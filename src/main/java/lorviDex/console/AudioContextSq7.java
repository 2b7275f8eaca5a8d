package lorviDex.console;

import lorviDex.sqmixer.SqVariant;

/**
 * Stand-in: the data model of an SQ-7 console; like {@link AudioContext} it has an empty channel
 * layout and builds no strips, since the SQ id tables are not part of this build.
 */
public final class AudioContextSq7 extends AudioContext {

    public AudioContextSq7(SqVariant device) {
        super(device);
    }
}
