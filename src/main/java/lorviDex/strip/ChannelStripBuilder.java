/*
 * Assembles a channel strip for one routing. A volume parameter is always made; stereo, mono, pan
 * and mute parameters are made only where the route table supports the matching feature for this
 * channel. Last comes one send item per slot position. Every parameter is created by the factory
 * and registered next to where it is attached. The nested ChannelInputBuilder makes each send as a
 * SwitchableParam whose paths depend on the slot channel's id.
 */
package lorviDex.strip;

import lorviDex.wrap.ParamWrapper;
import lorviDex.channels3.Channel;
import lorviDex.channels3.ChannelSlot;
import lorviDex.param.Parameter;
import lorviDex.routing14.ChannelRouting;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendItemFactory;

import java.util.ArrayList;
import java.util.List;

public final class ChannelStripBuilder extends lorviDex.send2.ChannelStripBuilder<ChannelRouting> {
	public ChannelStripBuilder(ChannelRouting routing) { super(routing); }
	
	@Override
	public final ChannelStrip create() {
		ChannelStrip strip = new ChannelStrip();
		
		Parameter<Float> volume =
				factory.create(routing.pathPrefix.getBasePath() + "/volume",0f,settings.gain);
		strip.selectSends(volume);
		registrar.register(volume);
		
		if (routing.routeTable.supports(routing.channel, 10)) {
			Parameter<Boolean> stereoOn =
					factory.create(routing.pathPrefix.getLrPath(), true);
			strip.setStereoOn(stereoOn);
			registrar.register(stereoOn);
			
			// Mono parameters are added only inside the stereo branch and only when the mixer
			// reports at least one input. The mono level also needs feature 21.
			if (device.mixer.input.width > 0) {
				Parameter<Boolean> mono =
						factory.create(routing.pathPrefix.getBasePath() + "/mono",false);
				strip.setMonoOn(mono);
				registrar.register(mono);
	
				if (routing.routeTable.supports(routing.channel, 21)) {
					Parameter<Float> monoLevel =
							factory.create(routing.pathPrefix.getBasePath() + "/monoLevel",0f,settings.gain);
					strip.setMonoLevel(monoLevel);
					registrar.register(monoLevel);
				}
			}
		}
		
		if (routing.routeTable.supports(routing.channel, 1)) {
			Parameter<Float> pan =
					factory.create(routing.pathPrefix.getPanPath(),0x1p-1f,settings.pan);
			registrar.register(pan);
			
			// A separate width parameter is added only for channels that are not stereo.
			if (!routing.channel.stereo) {
				Parameter<Float> stPan =
						factory.create(routing.pathPrefix.getStereoPanPath(),0x1p-1f,settings.get("stPan"));
				registrar.register(stPan);
				strip.addParam("width", stPan);
			}
			strip.setPan(pan);
		}
		
		if (routing.routeTable.supports(routing.channel, 0)) {
			Parameter<Boolean> on =
					factory.create(routing.pathPrefix.getBasePath() + "/mute",false);
			registrar.register(on);
			strip.setOn(new ParamWrapper(on));
			
		}
		
		List<SendItem> sends = new ArrayList<>();
		// Sends are numbered by slot position: a slot of width 4 adds items for pairs 0 to 3, each
		// indexed from its channel's start.
		for (ChannelSlot slot : routing.channel.slots) {
			ChannelInputBuilder builder = new ChannelInputBuilder(routing, slot.channel);
			for (int i = 0; i < slot.getWidth(); i++) sends.add(builder.getItem(i));
		}
		strip.sends = sends.toArray(new SendItem[0]);
		
		return strip;
		
	}
	
	static final class ChannelInputBuilder extends SendItemFactory<ChannelRouting> {
		public ChannelInputBuilder(ChannelRouting routing, Channel bus) {
			super(routing, bus);
		}
		
		@Override
		public final SendItem getItem(int pair) {
			SwitchableParam item = new SwitchableParam(bus.start + pair);
			Parameter<Boolean> on = factory.create(getOnPath(pair), false);
			item.setOn(on);
			registrar.register(on);
			
			// Sends on channels with id 5 get only a switch, so their SwitchableParam keeps a null
			// level.
			if (bus.id != 5) {
				Parameter<Float> level =
						factory.create(getLevelPath(pair),0f,settings.gain);
				item.setLevel(level);
				registrar.register(level);
			}
			
			// Pan exists only at even positions on channels with id 4. Its path names that
			// position and the next, so pair 0 gives /aux12_pan and pair 2 gives /aux34_pan.
			if (pair % 2 == 0 && bus.id == 4) {
				Parameter<Float> pan =
						factory.create(getPanPath(pair),0x1p-1f,settings.pan);
				item.setPan(pan);
				registrar.register(pan);
				if (!routing.channel.stereo) {
					Parameter<Float> stPan =
							factory.create
							(getStPanPath(pair),0x1p-1f,settings.get("stPan"));
					registrar.register(stPan);
					item.addParam("width", stPan);
				}
			}
			
			return item;
		}
		
		// Path of the send switch, depending on the bus type
		private String getOnPath(int pair) {
			if (bus.id == 5) return routing.pathPrefix.getBasePath() + "/sub" + (pair + 1);
			if (bus.id == 4) return routing.pathPrefix.getBasePath() + "/assign_aux" + (pair + 1);
			if (bus.id == 2) return routing.pathPrefix.getBasePath() + "/assign_fx" + (pair + 1);
			assert false;
			return "";
		}
		
		// Path of the send level, depending on the bus type; FX sends are lettered from 'A'
		private String getLevelPath(int pair) {
			if (bus.id == 5) return routing.pathPrefix.getBasePath() + "/aux" + (pair + 1);
			if (bus.id == 4) return routing.pathPrefix.getBasePath() + "/aux" + (pair + 1);
			if (bus.id == 2) return routing.pathPrefix.getBasePath() + "/FX" + (char) (pair + 65);
			assert false;
			return "";
		}
		
		private String getPanPath(int pair) {
			return routing.pathPrefix.getBasePath() + "/aux" + (pair + 1) + (pair + 2) + "_pan";
		}
		
		private String getStPanPath(int pair) {
			return routing.pathPrefix.getBasePath() + "/aux" + (pair + 1) + (pair + 2) + "_stpan";
		}
		
	}
	
	
}
