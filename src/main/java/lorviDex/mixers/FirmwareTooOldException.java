/*
 * Signals a version older than the matching firmware ranges, and carries no firmware.
 */
package lorviDex.mixers;

import lorviDex.protocol.ProtocolError;

public final class FirmwareTooOldException extends ProtocolError {
    public FirmwareTooOldException() {
        super("Firmware too old - please update your mixer");
    }
}
