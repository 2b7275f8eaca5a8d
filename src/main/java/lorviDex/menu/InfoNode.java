/*
 * Exposes a channel strip's stereo and active flags as bound children "isStereo" and "isActive"
 * under the key "info". Between acquire and release it listens for event 1 on the host's events
 * and re-reads both flags on each event.
 */
package lorviDex.menu;

import lorviDex.binding.Binding;
import lorviDex.channel6.DataSource;
import lorviDex.events.EventSource;
import lorviDex.strips.ChannelStrip;

public final class InfoNode extends ModelNode implements EventSource.Listener {
	private final DataSource<?> host;
	Binding<Boolean> stereo;
	Binding<Boolean> active;

	public InfoNode(ChannelStrip strip, DataSource<?> host) {
		asItem().key = "info";
		this.host = host;

		stereo = new Binding<>(() -> strip.target.channel.stereo, (i) -> { });
		active = new Binding<>(strip::isActive, (i) -> { });
		bind("isStereo", stereo);
		bind("isActive", active);

		// Reads both flags once so they hold values before any event arrives.
		refresh();
	}

	@Override
	public final void acquire() {
		host.getEvents().addListener(1, this);
	}

	@Override
	public final void release() {
		host.getEvents().removeListener(1, this);
	}

	@Override
	public final void onEvent(int event) {
		refresh();
	}

	private void refresh() {
		stereo.update();
		active.update();
	}
}
