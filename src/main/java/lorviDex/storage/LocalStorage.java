package lorviDex.storage;

import lorviDex.hardware.HardwareInfo;

/**
 * Storage of the licence manager for data kept on this device, tied to the device's hardware.
 */
public final class LocalStorage {
    public final HardwareInfo hardwareInfo;

    public LocalStorage(HardwareInfo hardwareInfo) {
        this.hardwareInfo = hardwareInfo;
    }
}
