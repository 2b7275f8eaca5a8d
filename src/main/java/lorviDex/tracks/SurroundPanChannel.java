/*
 * Surround-pan widget whose view is a SurroundPanNode wrapping a SurroundPan.PanPad. The node
 * binds the pad to the host's ChannelStrip descriptor on attach and rebinds it on every value
 * change. It hides itself when an attached host is inactive or has no descriptor.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.screen.ScreenManager;
import lorviDex.geometry.Coordinate;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.channel18.SurroundPan;
import lorviDex.strips.ChannelStrip;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.NoSettingsPanel;
import lorviDex.ui.Dimens;

public final class SurroundPanChannel extends Widget {

	public SurroundPanChannel() {
		label = "";
		margin = 0;

		actions.add(new ActionRecord("main", "Channel", 1, new int[]{0}, 1));
	}

	public final Coordinate[] getPresetSizes() {
		// The single preset is a square 50 units on a side.
		return new Coordinate[] {
			new Coordinate(50 * Dimens.unit, 50 * Dimens.unit)
		};
	}
	
	public final String getCategory() { return "Channel"; }

	public final String getType() {
		return "surrPan";
	}

	public final BaseSettings createSettings(ScreenManager screen) {
		return new NoSettingsPanel(screen);
	}

	public final ConditionalView<?> createView(ScreenManager screen, boolean ce) {
		return new SurroundPanNode(screen, this);
	}

	public final String getDisplayName() { return "Surround Pan"; }

	static final class SurroundPanNode extends ConditionalView<SurroundPan.PanPad> {
		public SurroundPanNode(ScreenManager screen, SurroundPanChannel owner) {
			super(screen, owner, new SurroundPan.PanPad(screen));
		}

		public final void attach() {
			super.attach();
			// With no host, or a host with no descriptor, the pad is left unbound.
			if(host == null)
				return;

			ChannelStrip strip;
			if((strip = host.getDescriptor()) == null)
				return;

			view.bindSource(strip);
		}

		public final void onValue(Object value, int operation) {
			// The pad is unbound first, so when the host has no descriptor it stays unbound
			// instead of keeping the previous strip.
			view.unbind();

			ChannelStrip strip;
			if((strip = host.getDescriptor()) == null)
				return;

			view.bindSource(strip);
		}

		public final boolean isVisible() {
			if(!super.isVisible())
				return false;

			// With no host yet the node stays visible. Only an attached host that is inactive or
			// has no descriptor hides it.
			if(host == null)
				return true;

			if(!host.isActive())
				return false;

			if(host.getDescriptor() == null)
				return false;

			return true;
		}
	}
}
