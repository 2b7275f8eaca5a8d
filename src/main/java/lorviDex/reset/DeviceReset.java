package lorviDex.reset;

import lorviDex.network.NetworkInfo;

/**
 * Stand-in: resets every parameter of an X Air console (UDP 10024 family) to its default. The
 * message that does so is not known to this build, so initializing fails with a "not supported in
 * this build" error.
 */
public final class DeviceReset {
    private DeviceReset() {
    }

    public static void initialize(NetworkInfo connection) {
        throw new UnsupportedOperationException("Initializing the console is not supported in this build");
    }
}
