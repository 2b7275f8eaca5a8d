package lorviDex.storage;

import lorviDex.hardware.HardwareInfo;

/**
 * Storage of the licence manager for protected data, tied to the device's hardware.
 */
public final class SecureStorage {
    public final HardwareInfo hardwareInfo;

    public SecureStorage(HardwareInfo hardwareInfo) {
        this.hardwareInfo = hardwareInfo;
    }
}
