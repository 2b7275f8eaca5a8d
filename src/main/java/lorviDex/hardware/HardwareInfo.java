package lorviDex.hardware;

/**
 * Identifies the device the app runs on, so that licences can be bound to it.
 */
public interface HardwareInfo {

    /** A stable id of this device. */
    String getHardwareId() throws HardwareIdException;
}
