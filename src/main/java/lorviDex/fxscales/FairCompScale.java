package lorviDex.fxscales;

/**
 * Stand-in: the meter scale of the Fair Comp effect layouts; its marks are not in this build, so it
 * carries none.
 */
public final class FairCompScale {
}
