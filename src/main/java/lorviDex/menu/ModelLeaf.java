/*
 * A tree node without children that wraps one item and an optional parameter. Its local name is
 * the item key, and its dotted full name is built from its parents. The user-visible name prefers
 * the parameter context's name over the item label. Child and path lookups come back empty or
 * null, except that an empty path yields the leaf itself. Listener registration is handed up to
 * the parent, so a leaf needs a parent before listeners are added.
 */
package lorviDex.menu;

import lorviDex.binding3.BindingFactory;
import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.ui.Frame;
import lorviDex.itemtree.ItemGroup;
import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;
import lorviDex.util.Registry.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public
class ModelLeaf implements Menu {

	/** Parent layer, cached */
	private ModelNode parent;

	/**
	 * The parameter shown by this leaf; null for leaves made by the no-argument or item-group
	 * constructors.
	 */
	private Parameter<?> adapter;
	private MenuItem info;
	private static final String LEAF_TYPE = "DataModelLeaf";

	/** Leaf with a fresh item and no adapter. */
	public ModelLeaf() { this.info = new MenuItem(); }

	/** Leaf that uses the given item group. */
	protected ModelLeaf(ItemGroup n) { this.info = n; }

	public ModelLeaf(int id, BindingFactory a) {
		this();
		asItem().key = String.valueOf(id);
		this.adapter = a;
	}

	public ModelLeaf(MenuItem item, Parameter<?> a) {
		this.info = item;
		this.adapter = a;
	}

	//	-------------------------	//
	//	-------- initial --------	//
	//	-------------------------	//

	@Override
	public void setParent(ModelNode parent) {
		this.parent = parent;
	}

	/** Takes over the adapter unless its current owner's item chain is hidden or not checkable. */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(DataSource<?> track, Frame sink) {
		Menu leaf = (Menu) adapter.getKey();
		if (leaf != null) {
			MenuItem ii = leaf.asItem();
			// Walks from the owner's item up through its parents: reaching a root item with every
			// step visible and checkable hands the adapter to this leaf, while meeting a hidden or
			// non-checkable item keeps the current owner.
			while (true) {
				if (ii.isHidden() || !ii.isCheckable()) break; {
					if (ii.parent == null) {
						adapter.setKey(this);
						return;
					}
				}
				ii = ii.parent;
			}
			return;
		}
		// No current owner, so this leaf takes the adapter directly.
		adapter.setKey(this);
	}

	//	---------------------------	//
	//	-------- properties --------	//
	//	---------------------------	//

	@Override
	public String getLocalName() {
		return info.key;
	}

	@Override
	public String key() {
		// Returns the item's label, not its key; the local name comes from info.key.
		return info.label;
	}

	/** Get user visible name of this node: the curve's name if it has one, else {@link #key()}. */
	@Override
	public String displayName() {
		if (adapter == null) return key();
		Context curve = adapter.getContext();
		if (curve != null) {
			String name = curve.getName();
			if (name != null) {
				return name;
			}
		}
		return key();
	}

	@Override
	public String getName() {
		if (parent == null) return "";
		// A parent with an empty name yields just the local name, so a leaf "gain" under node
		// "ch", which sits under a parentless root, is named "ch.gain".
		if (parent.getName().isEmpty()) return getLocalName();
		return parent.getName() + "." + getLocalName();
	}

	@Override
	public MenuItem asItem() {
		return info;
	}

	/** The same as {@link #asItem}. */
	public final MenuItem info() {
		return asItem();
	}

	/** The same as {@link #asItem}. */
	public MenuItem getMenuItem() {
		return asItem();
	}

	@Override
	public void setItem(MenuItem item) {
		this.info = item;
	}

	@Override
	public <T> Parameter<T> getValue() {
		return (Parameter<T>) adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> Parameter<T> getTyped(TypedKey<T> key) {
		Menu node = child(key.key);
		if (node == null) return null;
		return (Parameter<T>) node.getValue();
	}

	/** The parameter bound under the plain key; null when there is none. */
	public <T> Parameter<T> getTyped(String key) {
		return getProperty(key);
	}

	/** The same as {@link #getTyped}. */
	public <T> Parameter<T> find(TypedKey<T> key) {
		return getTyped(key);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> Parameter<T> getProperty(String key) {
		Menu node = child(key);
		if (node == null) return null;
		return (Parameter<T>) node.getValue();
	}

	//	--------------------------	//
	//	-------- traverse --------	//
	//	--------------------------	//

	/** @return this.parent */
	@Override
	public ModelNode getParent() {
		return parent;
	}

	@Override
	public List<Menu> children() {
		// A fresh empty list on each call, so adding to it does not give the leaf any children.
		return new ArrayList<>(0);
	}

	@Override
	public Menu child(String key) {
		return null;
	}

	@Override
	public Menu addChildren(Object... keys) {
		Menu subnode = this;
		for (int i = 0; i < keys.length; i++) {
			// On a leaf the first key already misses, so any non-empty key list gives a new
			// detached leaf instead of null; an empty list gives this leaf.
			subnode = subnode.child(keys[i].toString());
			if (subnode == null) {
				return new ModelLeaf();
			}
		}
		return subnode;
	}

	@Override
	public final Menu childOrNull(String path) {
		return findByTokens(new StringTokenizer(path, "."));
	}

	protected Menu findByTokens(StringTokenizer tokens) {
		if (!tokens.hasMoreTokens()) return this;
		return null;
	}

	@Override
	public void forEach(Filter<Boolean,Menu,String> action) {
		String name = "";
		// The action receives the parent's full name, a dot and the item key, e.g. "ch.gain";
		// without a parent it gets the key alone.
		if (parent != null) name = parent.getName() + ".";
		forEachMatching(action, name);
	}

	@Override
	public void forEachMatching(Filter<Boolean,Menu,String> action, String path) {
		action.get(this, path + info.key);
	}

	//	--------------------------	//
	//	--------- add call ---------	//
	//	--------------------------	//

	@Override
	public void addListener(Listener listener) {
		addListenerAt(listener, getName());
	}

	@SuppressWarnings("WeakerAccess")
	@Override
	public void addListenerAt(Listener parent, String path) {
		Menu node = getParent();
		if (node == null) {
			// A leaf without a parent has nowhere to register; assertions flag it, and otherwise
			// the call does nothing.
			assert false;
			return;
		}
		// The path is passed up the parent chain unchanged.
		node.addListenerAt(parent, path);
	}

	//	--------------------------	//
	//	-------- remove call -----	//
	//	--------------------------	//

	@Override
	public void removeListenerAt(Listener listener, String path) {
		Menu node = getParent();
		if (node == null) {
			assert false;
			return;
		}
		node.removeListenerAt(listener, path);
	}

	@Override
	public String toString() {
		return info.key;
	}
}
