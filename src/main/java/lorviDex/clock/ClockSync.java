package lorviDex.clock;

import lorviDex.network.NetworkInfo;

/**
 * Stand-in: sets the clock of an X Air console (UDP 10024 family) to the time of this computer.
 * The message that does so is not known to this build, so syncing fails with a "not supported in
 * this build" error.
 */
public final class ClockSync {
    private ClockSync() {
    }

    public static void sync(NetworkInfo connection) {
        throw new UnsupportedOperationException("Setting the console clock is not supported in this build");
    }
}
