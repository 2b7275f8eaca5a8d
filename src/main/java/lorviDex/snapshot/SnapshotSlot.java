package lorviDex.snapshot;

/**
 * One snapshot slot of a console, by its index.
 */
public final class SnapshotSlot {
    public final int index;

    public SnapshotSlot(int index) {
        this.index = index;
    }
}
