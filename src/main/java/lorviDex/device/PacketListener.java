/*
 * Receives decoded messages, resolved path values, definition trees and raw undecoded packets from
 * DeviceClient.
 */
package lorviDex.device;

import lorviDex.component.Node;
import lorviDex.message2.Message;
import lorviDex.service.ServiceListener;

public interface PacketListener extends ServiceListener<Message> {
	void onValue(String path, Object value);
	void onNode(Node node);
	void onRaw(byte[] data, int length);
}
