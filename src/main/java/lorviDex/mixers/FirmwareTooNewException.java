/*
 * Signals a version newer than the known firmware ranges. The no-argument form carries no
 * firmware, and findFirmwareUpdate rethrows it with the latest one attached.
 */
package lorviDex.mixers;

import lorviDex.device2.Device;
import lorviDex.protocol.ProtocolError;

public final class FirmwareTooNewException extends ProtocolError {
    public final Device firmware;

    public FirmwareTooNewException() {
    	this(null);
    }
    
    public FirmwareTooNewException(Device firmware) {
    	super("Firmware too new");
    	this.firmware = firmware;
    }
}
