/*
 * Base for one rack position in an EffectBank. Subclasses map effect ids to EffectNode instances
 * through getEffectAt and supply the descriptors for them. Selecting an effect, through
 * dataChanged or updateSlot, resets the chosen node and puts it into the bank's slot array and
 * slot list at this rack's slotIndex. getCategories groups the descriptors for display, and the
 * build methods make descriptors from the subclass's own nodes.
 */
package lorviDex.effects;

import lorviDex.links.LinkKeys;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;
import lorviDex.model.LabeledGroup;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.bus.Bus;
import lorviDex.help.HelpInfo;
import lorviDex.sync.Synced;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class EffectRack extends ModelNode implements ParameterListener {
	
	////////////////////////////////////////////////////////////////
	@Synced(order = 1, key = "mdl") public Parameter<Integer> programIndex;
	////////////////////////////////////////////////////////////////
	public HelpInfo[] inputs = {};
	public HelpInfo[] outputs = {};
	protected final EffectBank<?> bank;
	protected final int slotIndex;
	////////////////////////////////////////////////////////////////
	
	public EffectRack (EffectBank<?> parent, int slotIndex) {
		this.bank = parent;
		this.slotIndex = slotIndex;
	}
	
	public final int getSlotIndex () {
		return slotIndex;
	}
	
	public abstract EffectNode getEffectAt (int index);
	
	public abstract EffectDescriptor[] getDescriptors ();
	
	
	
	@Override
	public void dataChanged (Object newValue, Object source) {
		updateSlot((Integer) newValue);
	}
	
	
	/**
	 * An id with no effect leaves the slot as it is. The new node takes the same position in both
	 * the array and the list, so slotIndex still names this rack's slot.
	 */
	public final void updateSlot (Integer index) {
		EffectNode feeSlot = getEffectAt(index);
		if (feeSlot == null)
			return;
		feeSlot.reset();
		bank.slots[slotIndex] = feeSlot;
		ChildListMenu<EffectNode> slotView = bank.getChildGroup(LinkKeys.slotList);
		slotView.replaceChild(slotView.getChild(slotIndex), feeSlot);
	}
	
	
	
	public Bus getParamAt (int index) {
		// The bank's offset for this slot is added first. With the base offset of 0, index 2 reads
		// params[2].
		return bank.params[bank.getSlotOffset(slotIndex) + index];
	}
	
	
	public final List<LabeledGroup<EffectDescriptor>> getCategories () {
		// A LinkedHashMap keeps insertion order, so sections come out in this fixed order whatever
		// order the descriptors arrive in.
		Map<String, LabeledGroup<EffectDescriptor>> categories = new LinkedHashMap<>();
		categories.put("Reverb", new LabeledGroup<>("Reverb"));
		categories.put("Delay", new LabeledGroup<>("Delay"));
		categories.put("Distortion", new LabeledGroup<>("Distortion"));
		categories.put("Dynamics", new LabeledGroup<>("Dynamics"));
		categories.put("EQ", new LabeledGroup<>("EQ"));
		categories.put("Modulation", new LabeledGroup<>("Modulation"));
		categories.put("Pitch", new LabeledGroup<>("Pitch"));
		categories.put("Spatial", new LabeledGroup<>("Spatial"));
		categories.put("Filter", new LabeledGroup<>("Filter"));
		categories.put("Guitar", new LabeledGroup<>("Guitar"));
		categories.put("Misc", new LabeledGroup<>("Misc"));
		
		for (EffectDescriptor desc : getDescriptors()) {
			// A descriptor whose category is not one of the keys above is dropped, and empty
			// sections are left out below.
			LabeledGroup<EffectDescriptor> category = categories.get(desc.category);
			if (category != null)
				category.add(desc);
		}
		
		List<LabeledGroup<EffectDescriptor>> sections = new ArrayList<>();
		for (LabeledGroup<EffectDescriptor> section : categories.values()) {
			if (!section.items.isEmpty())
				sections.add(section);
		}
		return sections;
	}
	
	
	public boolean isAvailable () {
		return true;
	}
	
	
	protected final EffectDescriptor[] buildDescriptors (int[] indices) {
		List<EffectDescriptor> descriptors = new ArrayList<>();
		for (int index : indices) {
			EffectNode node = getEffectAt(index);
			descriptors.add(new EffectDescriptor(node, index));
		}
		return descriptors.toArray(new EffectDescriptor[0]);
	}
	
	
	protected final EffectDescriptor[] buildDescriptorRange (int first, int last) {
		List<EffectDescriptor> descriptors = new ArrayList<>();
		// Both ends are inclusive, and the first id without an effect ends the range. For example,
		// with first 3, last 6 and no effect at 5, only ids 3 and 4 are kept.
		for (int i = first; i <= last; i++) {
			EffectNode node = getEffectAt(i);
			if (node == null)
				break;
			descriptors.add(new EffectDescriptor(node, i));
		}
		return descriptors.toArray(new EffectDescriptor[descriptors.size()]);
	}
	
	
	
	
	
}
