package lorviDex.effects;

import lorviDex.binding.Bindings;
import lorviDex.itemtree.MenuItem;
import lorviDex.links.LinkKeys;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.Menu;
import lorviDex.menu.ModelNode;
import lorviDex.menu.TypedKey;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

public abstract class EffectNode extends ModelNode {
	
	public abstract int getIndex ();
	
	public abstract String getCategory ();
	
	public abstract String getName3 ();
	
	public String getDetail () { return null; }
	
	public abstract void reset ();
	
	public boolean isBypassed () { return false; }
	
	/** Whether the effect has values that a reset can set back. */
	public boolean isResettable () { return !children().isEmpty(); }
	
	/**
	 * Returns a new empty list when no slot group is attached, otherwise the group's own child
	 * list.
	 */
	public final List<SlotNode> getSlots () {
		ChildListMenu<SlotNode> slotList = getChildGroup(LinkKeys.slots);
		if (slotList == null)
			return new ArrayList<>(0);
		else
			return slotList.children;
	}
	
	
	/**
	 * Returns the first direct child parameter whose context is linkable, cast unchecked to Float;
	 * null when there is none.
	 */
	public final Parameter<Float> findFloatParam () {
		for (Menu child : children()) {
			Parameter<?> param = child.getValue();
			if (param != null && param.getContext().isLinkable())
				return (Parameter<Float>) param;
		}
		return null;
	}
	
	
	
	
	////////////////////////////////////////////////////////////////
	// Slot Access
	////////////////////////////////////////////////////////////////
	
	public void applyValue (Object source) {
		propagateValue(this, source);
	}
	
	/**
	 * With slots, an index past the end is ignored. Without slots, the index is ignored and the
	 * value goes to every parameter of this node.
	 */
	public void setValueAt (int index, Object source) {
		List<SlotNode> slots = getSlots();
		if (!slots.isEmpty()) {
			if (index >= slots.size())
				return;
			slots.get(index).applyValue(source);
		}
		else {
			propagateValue(this, source);
		}
	}
	
	
	/**
	 * A child holding a parameter gets the binding and its subtree is not searched; other children
	 * are searched recursively.
	 */
	public static void propagateValue (Menu node, Object source) {
		for (Menu child : node.children()) {
			Parameter<?> param = child.getValue();
			if (param != null)
				Bindings.apply(param, source);
			else
				propagateValue(child, source);
		}
	}
	
	/** The names effects use to bind a parameter of theirs under a key; all are bind. */
	public MenuItem register (String key, Parameter<?> param) { return bind(key, param); }
	
	public MenuItem add (String key, Parameter<?> param) { return bind(key, param); }
	
	public MenuItem put (String key, Parameter<?> param) { return bind(key, param); }
	
	public MenuItem addParameter (String key, Parameter<?> param) { return bind(key, param); }
	
	public void addModule (Menu module, boolean report) { addChild(module, report); }
	
	public void addMenu (Menu menu, boolean report) { addChild(menu, report); }
	
	public String getTitle () { return getName3(); }
	
	/** The parameters bound directly to this node, in order. */
	public final List<Parameter<?>> getParameters () {
		List<Parameter<?>> params = new ArrayList<>();
		for (Menu child : children()) {
			Parameter<?> param = child.getValue();
			if (param != null)
				params.add(param);
		}
		return params;
	}
	
	/** The parameter bound directly under key; null when there is none. */
	public final Parameter<Float> findParam (String key) {
		Menu child = child(key);
		return child == null ? null : child.getValue();
	}
	
	public final Parameter<Integer> findIntParam (String key) {
		Menu child = child(key);
		return child == null ? null : child.getValue();
	}
	
	/** The parameter bound directly under the typed key; null when there is none. */
	public final <T> Parameter<T> getTyped (TypedKey<T> key) {
		Menu child = child(key.key);
		return child == null ? null : child.getValue();
	}
	
	/** Adds a list of sub-slots (channels, taps, linked halves) under the key. */
	public final void addGroup (ModelNode list, TypedKey<?> key) {
		list.asItem().key = key.key;
		addChild(list, false);
	}
	
	public final void attach (ModelNode list, TypedKey<?> key) { addGroup(list, key); }
	
	public final void addChildList (ModelNode list, TypedKey<?> key) { addGroup(list, key); }
	
	///////////////////////////////////////////////////////////////
	
}
