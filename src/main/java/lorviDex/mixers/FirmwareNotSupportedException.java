/*
 * Signals that no firmware range fits the connected version, carrying the firmware entry reported
 * as the cause.
 */
package lorviDex.mixers;

import lorviDex.device2.Device;
import lorviDex.protocol.ProtocolError;

public final class FirmwareNotSupportedException extends ProtocolError {
    public final Device firmware;
	
	public FirmwareNotSupportedException(Device firmware) {
        super("Firmware not supported");
        this.firmware = firmware;
    }
}
