package lorviDex.menu;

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

/**
 * A list of adapters that are parameters combined into various nodes.
 *
 * <p>Can't have two nodes with the same name.
 */
public
class ModelNode extends ModelLeaf implements ConfigurableMenu {
	public final List<Menu> children = new ArrayList<>();
	private static final String NODE_TYPE = "DataModelNode";

	public ModelNode() {
		// Uses an ItemGroup so the item can hold child items.
		super(new ItemGroup());
	}

	public ModelNode(String local) {
		this();
		asItem().key = local;
	}

	@Override
	public void attach(DataSource<?> track, Frame sink) {
		// Only the children are attached; the node itself takes no adapter ownership.
		for (Menu c : children) {
			c.attach(track, sink);
		}
	}

	@Override
	public List<Menu> children() {
		return children;
	}

	private List<Menu> childList() {
		return children;
	}

	@Override
	public ModelNode getChildGroup(String key) {
		Menu ch = child(key);
		if (ch instanceof ModelNode) {
			return (ModelNode) ch;
		}
		return null;
	}

	@Override
	public ModelNode getGroup(String key) {
		ModelNode last = getChildGroup(key);
		// A missing group gives a new detached node, never null; it is not added as a child.
		if (last == null) last = new ModelNode();
		return last;
	}

	@Override
	public Menu child(String key) {
		for (Menu child : children()) {
			// Linear search; the first child with the key wins.
			if (child.asItem().key.equals(key)) {
				return child;
			}
		}
		return null;
	}

	/** The same as {@link #child(String)}. */
	public final Menu get(String key) {
		return child(key);
	}

	/** The child with the key, as the type the caller expects; null when there is none. */
	@SuppressWarnings("unchecked")
	public <T extends Menu> T find(String key) {
		return (T) child(key);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends ConfigurableMenu> T resolve(TypedKey<T> key) {
		ModelNode node = getChildGroup(key.key);
		if (node == null) return null;
		return (T) node;
	}

	/** The child group under the key, typed; null when there is none. */
	public <T extends ConfigurableMenu> T getChildGroup(TypedKey<T> key) {
		return resolve(key);
	}

	@Override
	protected final Menu findByTokens(StringTokenizer tokens) {
		Menu node = this;
		while (tokens.hasMoreTokens()) {
			// One child per dot-separated token; StringTokenizer skips empty tokens, so "eq..gain"
			// finds the same node as "eq.gain". Any missing step gives null.
			node = node.child(tokens.nextToken());
			if (node == null) break;
		}
		return node;
	}

	@Override
	public void forEachMatching(Filter<Boolean,Menu,String> action, String path) {
		// A false from action skips the whole subtree below this node.
		path += asItem().key;
		if (!action.get(this, path)) return;
		path += ".";
		for (Menu child : children()) {
			child.forEachMatching(action, path);
		}
	}

	//	-----------------------------	//
	//	--------- adding data ---------	//
	//	-----------------------------	//

	/**
	 * Binds a parameter under the key's name.
	 */
	@Override
	public <T> MenuItem bindTyped(TypedKey<T> key, Parameter<T> adapter) {
		return bind(key.key, adapter);
	}

	/** Binds a parameter as the extra property of the key. */
	public <T> MenuItem put(lorviDex.tree.PropertyKey<T> key, Parameter<T> adapter) {
		return bindTyped(key.key, adapter);
	}

	/** The parameter of the extra property of the key, or null. */
	public <T> Parameter<T> findParam(lorviDex.tree.PropertyKey<T> key) {
		return getTyped(key.key);
	}

	/** The same as {@link #bindTyped}. */
	public <T> MenuItem put(TypedKey<T> key, Parameter<T> adapter) {
		return bindTyped(key, adapter);
	}

	/** The same as {@link #bind(String, Parameter)}. */
	public MenuItem putNamed(String key, Parameter<?> adapter) {
		return bind(key, adapter);
	}

	/** The same as {@link #bind(String, Parameter)}. */
	public MenuItem put(String key, Parameter<?> adapter) {
		return bind(key, adapter);
	}

	/** The parameter bound under the key, or null; the same as {@link #getTyped}. */
	public <T> Parameter<T> get(TypedKey<T> key) {
		return getTyped(key);
	}

	/** The same as {@link #bindTyped}. */
	public <T> MenuItem bind(TypedKey<T> key, Parameter<T> adapter) {
		return bindTyped(key, adapter);
	}

	/** The same as {@link #bind(String, Parameter)}. */
	public MenuItem setNamed(String key, Parameter<?> adapter) {
		return bind(key, adapter);
	}

	/** Binds a parameter to this node.
    * @return the info that parameter's View attaches to **/
	@Override
	public MenuItem bind(String key, Parameter<?> adapter) {
		MenuItem item = findOrCreateInfo(key, adapter);
		// Binding null removes the child but still returns the item, which stays in the item tree.
		if (adapter == null) {
			removeChild(key, false);
			return item;
		}
		ModelLeaf c = newLeaf(item, adapter);
		addChild(c, false);
		return item;
	}

	/** Same as bind. */
	public MenuItem addParam(String key, Parameter<?> adapter) {
		return bind(key, adapter);
	}

	/** Same as bind. */
	public final MenuItem putParam(String key, Parameter<?> adapter) {
		return bind(key, adapter);
	}

	/** Creates the leaf for a bound parameter. Override this to provide a custom leaf. */
	protected ModelLeaf newLeaf(MenuItem info, Parameter<?> adapter) {
		return new ModelLeaf(info, adapter);
	}

	private MenuItem findOrCreateInfo(String key, Parameter<?> adapter) {
		// An existing item for the key is reused, so the curve's label is applied only when the
		// item is created.
		MenuItem item = asItem().childByKey(key);
		if (item != null) {
			return item;
		}
		item = asItem().createChild(key);
		if (adapter == null) {
			return item;
		}
		Context curve;
		if ((curve = adapter.getContext()) == null) {
			return item;
		}
		String name = curve.getName();
		if (name != null) {
			item.label = name;
		}
		return item;
	}

	/** A node of the given children, each keyed by its index. */
	public static <T extends Menu> IndexedNode<T> arrayNode(T[] children) {
		IndexedNode<T> view = new IndexedNode<>();
		for (T child : children) {
			view.addChild(child, false);
		}
		return view;
	}

	/** The child under the key, typed; null when there is none. */
	public <T extends ConfigurableMenu> T child(TypedKey<T> key) {
		return resolve(key);
	}

	/** Adds a child under the key, replacing a child of the same key. */
	public final <T extends ConfigurableMenu> void attach(T c, TypedKey<T> key) {
		setNamed(c, key);
	}

	public static <T extends Menu> IndexedNode of(T[] children) {
		IndexedNode view = new IndexedNode();
		for (Menu child : children) {
			view.addChild(child, false);
		}
		return view;
	}

	public void addChild(Menu c, boolean report) {
		assert c != null;
		assert c.asItem().key != null;
		c.setParent(this);
		// A child with the same local name is replaced: the old one is removed and the new one is
		// appended at the end, so the order changes.
		for (int i = 0; i < children.size(); i++) {
			Menu old = children.get(i);
			if (old.getLocalName().equals(c.getLocalName())) {
				if (old != c) old.release();
				children.remove(i);
				if (report) notifyRemoved(old);
				break;
			}
		}
		children.add(c);
		// Registered after the add so subclasses see the new child in children, e.g. IndexedNode
		// counts it.
		registerChild(c);
		notifyAdded(c, report);
	}

	protected void registerChild(Menu child) {
		// If the item tree already has an item under this key, the child takes it over, so each
		// key keeps one item.
		MenuItem item = asItem().childByKey(child.getLocalName());
		if (item == null) {
			asItem().addChild(child.asItem());
		} else if (item == child.asItem()) {
			return;
		} else {
			child.setItem(item);
		}
	}

	@Override
	public void setItem(MenuItem item) {
		MenuItem oldItem = asItem();
		super.setItem(item);
		List<Menu> newChildren = childList();
		// Each old child item is merged into the new item, paired with the current child of the
		// same key, or null if there is none.
		for (MenuItem info : oldItem.children()) {
			Menu replace = null;
			for (Menu menu : newChildren) {
				if (menu.asItem().key.equals(info.key)) {
					replace = menu;
					break;
				}
			}
			item.mergeChild(info, replace);
		}
	}

	//	--------------------------	//
	//	-------- traverse --------	//
	//	--------------------------	//

	public void propagateSelf() {
		propagate(this, getName());
	}

	/** Don't notify this, go directly to parent. */
	void propagate(Menu source, String path) {
		ModelNode parent = getParent();
		if (parent != null) {
			parent.propagate(source, path);
		}
	}

	//	-------------------------------	//
	//	--------- modify nodes ---------	//
	//	-------------------------------	//

	public final void removeChild(String key, boolean notify) {
		Menu c = child(key);
		if (c == null) return; // already missing
		// Release and rebuild run before removal, while the child still has its parent.
		c.release();
		c.onRebuild();
		children.remove(c);
		if (notify) notifyRemoved(c);
	}

	public void replaceChild(Menu old, ModelNode inNode) {
		ModelNode oldNode;
		if (old != null && (oldNode = getChildGroup(old.getLocalName())) != null) {
			oldNode.release();
			oldNode.onRebuild();
			children.remove(oldNode);
			// Removal is reported only when nothing replaces the node; otherwise addChild reports
			// the addition.
			if (inNode == null) notifyRemoved(oldNode);
		}
		if (inNode != null) addChild(inNode, true);
	}

	public final <T extends ConfigurableMenu> void setNamed(T c, TypedKey<T> key) {
		c.asItem().key = key.key;
		addChild(c, false);
	}

	/** Adds a child under the given key, replacing a child of the same key. */
	public final void attach(Menu c, String key) {
		c.asItem().key = key;
		addChild(c, false);
	}

	//	--------------------------	//
	//	-------- utility --------	//
	//	--------------------------	//

	private static <T> void checkAdapter(TypedKey<T> key, Parameter<?> adapter) {
		if (!key.type.isAssignableFrom(adapter.get().getClass())) {
			throw new RuntimeException("Wrong adapter type, expected " + key.type + " but got " + adapter.get().getClass());
		}
	}

	private static <T> void checkTyped(TypedKey<T> key, Menu node) {
		checkType(key.type, node);
	}

	static <T> void checkType(Class<T> key, Menu instance) {
		if (!key.isAssignableFrom(instance.getClass())) {
			throw new RuntimeException("Wrong adapter type, expected " + key + " but got " + instance.getClass());
		}
	}

	//	--------------------------------	//
	//	-------- listener calls ---------	//
	//	--------------------------------	//

	protected void notifyRemoved(Menu c) {
		ModelNode parent = getParent();
		// Unlike notifyAdded, this requires a parent.
		parent.notifyRemoved(c);
	}

	public void notifyAdded(Menu c, boolean report) {
		ModelNode p;
		if ((p = getParent()) != null) {
			p.notifyAdded(c, report);
		}
	}

}
