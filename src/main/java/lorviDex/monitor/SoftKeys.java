/*
 * Provides 16 soft keys for a custom control surface. Each key registers an integer highlight
 * parameter and a paired primary/secondary code parameter. Its text label comes from a menu tree
 * built from the current input strips, DCA strips, channel strips and mute groups. The label is
 * computed in the constructor and recomputed whenever the secondary code changes; on each pass the
 * codes are followed down the tree up to three levels.
 */
package lorviDex.monitor;

import lorviDex.assembler.ResourceStrings;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.strips.ChannelStrip;
import lorviDex.audio.AudioContext;
import lorviDex.param.ParamNode;
import lorviDex.parameter.PairedIntegerParameter;
import lorviDex.param.Parameter;
import lorviDex.provider.SoftKeyProvider;
import lorviDex.surface.CustomSurface;
import lorviDex.control.ControlRegistry;

import java.util.List;

@CustomSurface(name="cBtn")
public class SoftKeys implements SoftKeyProvider
{

	public SoftKey[] keys = new SoftKey[16];
	
	public SoftKeys(AudioContext context)
	{
		for(int i = 0; i < keys.length; ++i)
		{
			keys[i] = new SoftKey(i, context, context.strings);
		}
	}
	
	@Override
	public final SoftKeyProvider.Key[] getKeys()
	{
		return keys;
	}
	
	/**
	 * Wraps a boolean around an integer parameter and writes 256 for true and 0 for false. The
	 * write happens only when feedback is non-null, so a call with null feedback changes just the
	 * local boolean.
	 */
	static final class SoftKeyToggle extends Observables<Boolean>
	{
		private final Parameter<Integer> target;
		public SoftKeyToggle(Parameter<Integer> parameter)
		{
			super(false);
			this.target = parameter;
		}
		
		@Override
		public final void setValue(Boolean newState, Object feedback)
		{
			super.setValue(newState, feedback);
			if(feedback != null) {
				target.setValue((newState ? 256 : 0), feedback);
			}
		}
	}
	
	public static final class SoftKey implements SoftKeyProvider.Key
	{
		public final Parameter<String> label;
		public final Parameter<Boolean> highlighted;
		public final Parameter<Integer> primaryCode;
		public final Parameter<Integer> secondaryCode;
		private final int index;
		private final DataSource<?> owner;
		
		public SoftKey(int num, AudioContext context, ResourceStrings strings)
		{
			owner = context;
			index = num;
			ControlRegistry registry = context.getRegistry();
			label = Observables.of("");
			Parameter<Integer> parameter = context.parameterFactory.create(strings.address(8202,
					num, 0), 0);
			registry.register(parameter);
			highlighted = new SoftKeyToggle(parameter);
			
			primaryCode = context.parameterFactory.create(null, 0);
			secondaryCode = context.parameterFactory.create(null, 0);
			registry.register(new PairedIntegerParameter(registry, 
					strings.address(8201, num),
					primaryCode, secondaryCode, 2));
			
			secondaryCode.addListener((value, feedback) -> {
				refreshLabel();
			});
			
			refreshLabel();
		}
		
		private void refreshLabel()
		{
			// The tree is rebuilt on every refresh, so labels reflect the strips and mute group
			// names as they are at that moment; child 0 is the "Type" node.
			ParamNode topNode = buildMenuTree().children.get(0);
			int primary = primaryCode.getValue();
			// the secondary code holds two menu levels, one in each of its low bytes
			int secondary = secondaryCode.getValue();
			// Takes bits 8–15 as the second menu level; for a secondary code of 773 (0x0305),
			// secondary becomes 3 and tertiary becomes 5.
			secondary = (secondary >> 8) & 0xFF;
			int tertiary = secondaryCode.getValue();
			tertiary &= 0xFF;
			ParamNode selected = null;
			// Each deeper level is looked up only if the level above was found, and each label
			// found adds a new line to the text. If the primary code matches no type, the key
			// falls back to a numbered name: index 0 gives "Soft Key 1".
			if((selected = topNode.findChild(primary)) != null)
			{
				String temp = selected.label;
				ParamNode selected2 = null;
				if((selected2 = selected.findChild(secondary)) != null)
				{
					temp += "\n" + selected2.label;
					ParamNode selected3 = null;
					if((selected3 = selected2.findChild(tertiary)) != null) {
						temp += "\n" + selected3.label;
					}
				}
				label.setValue(temp, this);
			} else {
				label.setValue("Soft Key "+(index+1), this);
			}
		}

		@Override
		public final Parameter<String> getLabel()
		{
			return label;
		}

		@Override
		public final Parameter<Boolean> getHighlighted()
		{
			return highlighted;
		}
		
		private ParamNode buildMenuTree()
		{
			// Input and DCA children take their position in the strip list as data, while Ch Mute
			// children take the strip's target index.
			List<ChannelStrip> inputStrips = owner.getStrips(owner.mixer.input);
			List<ChannelStrip> dcaStrips = owner.getStrips(owner.mixer.dca);
			ParamNode menu = ParamNode.empty();
			// soft key type tree
			ParamNode type = ParamNode.of("Type");
			type.tag = "type";
			menu.add(type);
				ParamNode none = ParamNode
						.of("Unassigned")
						.setData(0);
				type.add(none);
				ParamNode ammcOnOff = ParamNode
						.of("Amm Ch On/Off")
						.setData(22);
				ammcOnOff.tag = "paramA";
				type.add(ammcOnOff);
					for(int i = 0; i < inputStrips.size(); ++i)
					{
						ammcOnOff.add(ParamNode
								.of(inputStrips.get(i).toString())
								.setData(i));
					}
				ParamNode amm = ParamNode
						.of("Amm In/Out")
						.setData(21);
				amm.tag = "paramA";
				type.add(amm
						.add(ParamNode.of("AMM1").setData(0))
						.add(ParamNode.of("AMM2").setData(1)));
				ParamNode mute = ParamNode
						.of("Ch Mute")
						.setData(1);
				type.add(mute);
					for(ChannelStrip strip : owner.strips)
					{
						// stereo pairs are not listed
						if(!strip.isStereo()) {
							mute.add(ParamNode
									.of(strip.toString())
									.setData(strip.target.index));
						}
					}
				// Reuses the channel list built for "Ch Mute", so both types offer the same
				// channels with the same codes.
				type.add(ParamNode
									.of("Ch PAFL")
									.setData(10)
									.addAll(mute.children));
				type.add(ParamNode
						.of("DAW Control")
						.setData(17)
						.add(ParamNode.of("Bank Up").setData(0))
						.add(ParamNode.of("Bank Down").setData(1)));
				ParamNode dcaMute = ParamNode
						.of("DCA Mute")
						.setData(3);
				type.add(dcaMute);
					for(int i = 0; i < dcaStrips.size(); ++i)
					{
						dcaMute.add(ParamNode.of(dcaStrips.get(i).toString()).setData(i));
					}
				type.add(ParamNode
						.of("DCA PAFL")
						.setData(11)
						.addAll(dcaMute.children));
				// "Spill on Sel" uses code 255 and is added before the DCA entries, so it comes
				// first in the list.
				type.add(ParamNode
						.of("DCA Spill")
						.setData(25)
						.add(ParamNode.of("Spill on Sel").setData(255))
						.addAll(dcaMute.children));
				type.add(ParamNode.of("Midi Note").setData(23));
				type.add(ParamNode.of("Midi PC").setData(24));
				type.add(ParamNode.of("Mix Select").setData(19));
				type.add(ParamNode.of("MMC").setData(16));
				ParamNode muteGroups = ParamNode
						.of("Mute Group")
						.setData(2);
				type.add(muteGroups);
				// Mute group entries are labelled with each group's current label value, read when
				// the tree is built.
				for(int i = 0; i < owner.muteGroups.length; ++i)
				{
					muteGroups.add(ParamNode
							.of(owner.muteGroups[i].label.getValue())
							.setData(i));
				}
				type.add(ParamNode.of("PAFL Clear").setData(12));
				type.add(ParamNode.of("Recall Scene").setData(5));
				type.add(ParamNode.of("Scene Next").setData(8));
				type.add(ParamNode.of("Scene Prev").setData(9));
				type.add(ParamNode.of("Scene Recall Go").setData(7));
				type.add(ParamNode.of("Scene Store Current").setData(6));
				type.add(ParamNode.of("SQ Drive MT").setData(15)
						.add(ParamNode.of("Previous").setData(0))
						.add(ParamNode.of("Stop").setData(1))
						.add(ParamNode.of("Start / Pause").setData(2))
						.add(ParamNode.of("Arm Rec").setData(3))
						.add(ParamNode.of("Next").setData(4))
						.add(ParamNode.of("Arm / Rec / Stop").setData(5)));
				type.add(ParamNode.of("SQ Drive St Play").setData(13)
						.add(ParamNode.of("Previous").setData(0))
						.add(ParamNode.of("Stop").setData(1))
						.add(ParamNode.of("Start / Pause").setData(2))
						.add(ParamNode.of("Next").setData(4)));
				type.add(ParamNode.of("SQ Drive St Rec").setData(14)
						.add(ParamNode.of("Stop").setData(1))
						.add(ParamNode.of("Start / Pause").setData(2))
						.add(ParamNode.of("Arm Rec").setData(3))
						.add(ParamNode.of("Arm / Rec / Stop").setData(5)));
				type.add(ParamNode.of("Talk").setData(18));
				type.add(ParamNode.of("Tap Tempo").setData(4));
				type.add(ParamNode.of("Global Tap Tempo").setData(20));
			return menu;
		}
	}
}
