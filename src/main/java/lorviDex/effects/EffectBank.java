/*
 * Keeps an array of synced effect racks alongside one array of slot nodes that subclasses fill
 * through createSlots, plus buses and an amount parameter. Racks reach back into this bank to put
 * their chosen effect into the slot array and into the slot list registered under
 * LinkKeys.slotList, and to read buses at getSlotOffset plus an index.
 */
package lorviDex.effects;

import lorviDex.links.LinkKeys;
import lorviDex.slots.SlotView;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.bus.Bus;
import lorviDex.sync.Synced;

public abstract class EffectBank<T extends EffectRack> extends ModelNode {
	
	////////////////////////////////////////////////////////////////
	@Synced public T[] racks;
	////////////////////////////////////////////////////////////////
	public EffectNode[] slots;
	/** The same array as {@link #slots}: the FX sends (the first {@link #getSendCount()}), then the returns. */
	public EffectNode[] channelNames;
	/** The same array as {@link #slots}. */
	public EffectNode[] channels;
	public Bus[] params;
	public Parameter<Float> amount;
	////////////////////////////////////////////////////////////////
	
	public SlotView createState (int index, int channel) {
		// The rack at index must have at least two inputs and two outputs, or these array reads
		// throw.
		SlotView state = new SlotView(index, this);
		EffectRack fee = racks[index];
		state.input1 = fee.inputs[0];
		state.input2 = fee.inputs[1];
		state.output1 = fee.outputs[0];
		state.output2 = fee.outputs[1];
		return state;
	}
	
	public abstract EffectNode getSlot (int channel, int index);
	
	public int getRackCount () {
		return racks.length;
	}
	
	public int getSlotCount () {
		return slots.length;
	}
	
	/** The same as {@link #getSlotCount()}. */
	public final int getSendCount () {
		return getSlotCount();
	}
	
	/** The same as {@link #getSlotCount()}. */
	public final int size () {
		return getSlotCount();
	}
	
	public int getSlotOffset (int channel) {
		return 0;
	}
	
	public int getChannelCount () {
		return 1;
	}
	
	public EffectDescriptor[] getDescriptors () {
		// Reads only the first rack, so racks must not be empty.
		return racks[0].getDescriptors();
	}
	
	protected final void createSlots (int slotCount) {
		ChildListMenu<EffectNode> slotList = new ChildListMenu<>(EffectNode.class);
		EffectNode[] slots = new EffectNode[slotCount];
		for (int i = 0; i < slots.length; i++) {
			EmptySlot feeSlot = new EmptySlot(i);
			slotList.addChild(feeSlot, false);
			slots[i] = feeSlot;
		}
		// All three fields hold the same array, so when EffectRack.updateSlot writes one slot, the
		// change shows in slots, channelNames and channels alike.
		this.slots = this.channelNames = this.channels = slots;
		setNamed(slotList, LinkKeys.slotList);
	}
	
}
