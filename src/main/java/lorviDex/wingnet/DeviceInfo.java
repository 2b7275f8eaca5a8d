/*
 * Holds one discovery reply: label, model, serial, firmware and sender address.
 */
package lorviDex.wingnet;

import java.net.InetAddress;

public final class DeviceInfo {

	public String label;
	public String model;
	public String serial;
	public String firmware;
	public InetAddress address;
}
