package lorviDex.params;

/**
 * A control of a strip that takes a value directly, with flags that say how it is applied (0 for
 * a plain local change).
 */
public interface ParamTarget {

    void apply(int value, int flags);
}
