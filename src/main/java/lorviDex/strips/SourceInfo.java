package lorviDex.strips;

/**
 * What a strip is as a source of the console: the number the console's source lists store for it.
 */
public class SourceInfo {
    public int sourceId;
}
