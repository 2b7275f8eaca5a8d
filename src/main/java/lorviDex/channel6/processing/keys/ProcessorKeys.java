package lorviDex.channel6.processing.keys;

/**
 * Keys of the processing sections that an output channel passes on to its parts.
 */
public final class ProcessorKeys {
    public static final String finalProcessor = "final";

    private ProcessorKeys() {
    }
}
