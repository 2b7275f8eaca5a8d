package lorviDex.flow;

/**
 * Thrown by a bind that gave way to another screen: what was being bound is no longer shown, so
 * the caller drops the rest of its work.
 */
public final class RebuildException extends lorviDex.binding.BindException {
    public RebuildException() {
        super(null, null, false, false);
    }
}
