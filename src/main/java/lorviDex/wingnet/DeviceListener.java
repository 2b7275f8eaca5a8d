/*
 * Callback through which WingDiscovery hands each parsed reply to its owner.
 */
package lorviDex.wingnet;

public interface DeviceListener {

	void onDeviceFound(DeviceInfo info);
}
