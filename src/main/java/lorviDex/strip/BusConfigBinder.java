/*
 * Keeps the sends that feed one target bus in step with that bus's configuration choice. The
 * constructor subscribes to the choice, and initialize() applies its current value. dataChanged
 * re-applies each new value and then fires a change on the data source. Every mode sets the
 * target's send routing and visits, through forEach, the matching send of each strip.
 */
package lorviDex.strip;

import lorviDex.control.ChoiceControl;
import lorviDex.channels3.Channel;
import lorviDex.util.Callbacks.Handler;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ParamIds;
import lorviDex.help.HelpInfo;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.send2.SendItem;
import lorviDex.strips.ChannelStrip;

public final class BusConfigBinder extends ModelNode implements ParameterListener {
	private final ChannelStrip target;
	private final DataSource<?> bus;
	private final Parameter<Integer> busConfig;
	
	public BusConfigBinder(ChannelStrip target, DataSource bus, ChoiceControl busConfig) {
		this.target = target;
		this.bus = bus;
		this.busConfig = busConfig;
		this.busConfig.addListener(this);
	}
	
	public final void initialize() { applyBusMode(busConfig.getValue()); }
	
	/**
	 * Layouts 0 and 1 differ only in whether the send level is attached. Layout 2 reuses the
	 * return routing and disables a send when its strip's own busCfg value is 2. Any other value
	 * changes nothing.
	 */
	private void applyBusMode(final int layout) {
		if (layout == 0) {
			target.sendRouting = new HelpInfo();
			forEach((strip, control) -> {
				control.enabled = isSendable(strip);
				control.setActive(true);
			});
		}
		else if (layout == 1) {
			target.sendRouting = new HelpInfo();
			forEach((strip, control) -> {
				control.enabled = isSendable(strip);
				control.setActive(false);
			});
		}
		else if (layout == 2) {
			target.sendRouting = target.returnRouting;
			forEach((strip, control) -> {
				final Parameter<Integer> busCfg =
						strip.listeners.addChildren("busCfg")
								.getTyped(ParamIds.busConfigType);
				control.enabled = busCfg == null || busCfg.getValue() != 2;
				control.setActive(true);
			});
		}
	}
	
	private static boolean isSendable(ChannelStrip strip) {
		int type = strip.target.channel.id;
		return type != 4 && type != 6;
	}
	
	private void forEach(Handler<ChannelStrip, SwitchableParam> action) {
		// The header reads the field bus, because the loop variable's scope begins inside the
		// loop. The break handles at most one send per strip.
		for (Channel bus : bus.mixer.getChannelTypes())
			if (bus.containsId(target.target.channel.id))
				for (ChannelStrip strip : this.bus.getStrips(bus))
					for (SendItem item : strip.main.sends)
						if (item.busIndex == target.target.index) {
							action.exec(strip, (SwitchableParam) item);
							break;
						}
	}
	
	@Override
	public final void dataChanged(Object data, Object info) {
		applyBusMode((Integer) data);
		bus.fireChanged();
	}
}
