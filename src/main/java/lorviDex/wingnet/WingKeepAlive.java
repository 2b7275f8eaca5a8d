/*
 * Sync channel for a WingSession: startSync activates the store state, then either finishes at
 * once if ready or sends the handshake. WingSession.keepAliveTick uses started and stopping to
 * finish it later.
 */
package lorviDex.wingnet;

import lorviDex.transport.Channel;
import lorviDex.winglink.WingTransport;

public final class WingKeepAlive extends Channel {

	private final WingTransport connection;
	private final ParamStore store;
	boolean stopping = false;
	boolean started = false;

	public WingKeepAlive(WingTransport transport, ParamStore paramStore) {
		connection = transport;
		store = paramStore;
	}

	@Override
	public final void startSync() {
		started = true;
		store.getState().setActive(true);
		if (ready) {
			stopping = true;
			finish();
		} else {
			stopping = false;
			connection.send(ParamStore.handshakeBytes());
		}
	}

	@Override
	public final void stopWorkers() {}
}
