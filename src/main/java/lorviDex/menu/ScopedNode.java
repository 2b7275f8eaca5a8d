/*
 * Wraps an existing node so it can appear elsewhere in the tree with its own item view and parent.
 * Binding, lookups, values and acquire/release go to the wrapped node, while the name, parent and
 * listener registration belong to the wrapper. While its listener is on the wrapped node (added by
 * detach, removed by onRebuild), reported paths are moved from the wrapped node's name to the
 * wrapper's name and propagated through the wrapper's parent.
 */
package lorviDex.menu;

import lorviDex.itemtree.ItemListView;
import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;
import lorviDex.util.Registry.Filter;

import java.util.ArrayList;
import java.util.List;

public final class ScopedNode extends ModelNode implements Listener {
	public final ConfigurableMenu inner;

	/**
	 * Used instead of the inherited private parent, since setParent and getParent are overridden
	 * to use this field.
	 */
	private ModelNode parent2;
	public final ItemListView info2;
	/**
	 * Captured once at construction, so a later rename of the wrapped node does not change which
	 * prefix is stripped.
	 */
	private final String prefix;

	public
	ScopedNode(ModelNode node) {
		this.inner = node;
		this.prefix = node.getName();
		this.info2 = new ItemListView(node.asItem());
	}

	@Override
	public final void onRebuild() {
		inner.removeListenerAt(this, "*");
	}

	public final void detach() {
		// Subscribes this wrapper to every path ("*") of the wrapped node; onRebuild removes that
		// subscription.
		inner.addListenerAt(this, "*");
	}

	@Override
	public final void onChange(Menu source, String path, Object value) {
		// Moves the inner path under this node's name, e.g. prefix "a.b", path "a.b.gain" and name
		// "x" give "x.gain"; only the leading prefix is removed.
		if (path.startsWith(prefix)) {
			path = path.substring(prefix.length());
		}
		// Adds the separator when it is missing; an empty remainder, as when the path equals the
		// prefix, reports the change at this node's own name.
		if (!path.isEmpty() && !path.startsWith(".")) {
			path = "." + path;
		}
		parent2.propagate(source, getName() + path);
	}

	@Override
	public final String getLocalName() {
		return info2.key;
	}

	@Override
	public final String key() {
		return inner.key();
	}

	@Override
	public final String displayName() {
		return inner.displayName();
	}

	@Override
	public final void setItem(MenuItem item) {
		// the scoped item is kept
	}

	@Override
	public final String getName() {
		String name = parent2.getName() + ".";
		// A parent with an empty name leaves only the dot, so a node under such a parent is named
		// by its key alone.
		if (name.length() == 1) {
			return info2.key;
		} else {
			return name + info2.key;
		}
	}

	@Override
	public final void acquire() {
		inner.acquire();
	}

	@Override
	public final void release() {
		inner.release();
	}

	@Override
	public final <T> Parameter<T> getValue() {
		return inner.getValue();
	}

	@Override
	public final ModelNode getParent() {
		return parent2;
	}

	@Override
	public final void setParent(ModelNode p) {
		parent2 = p;
	}

	@Override
	public final List<Menu> children() {
		// A new list holding this node's own children first, then the wrapped node's, so changing
		// it alters neither.
		List<Menu> kids = new ArrayList<>(super.children());
		kids.addAll(inner.children());
		return kids;
	}

	@Override
	public final void forEach(Filter<Boolean,Menu,String> action) {
		forEachMatching(action, parent2.getName() + ".");
	}

	@Override
	public final void forEachMatching(Filter<Boolean,Menu,String> action, String path) {
		// Unlike ModelNode, the path given to the action already ends with a dot, e.g. "ch.x." for
		// key "x" under "ch".
		String name = path + info2.key + ".";
		// A false from the action skips every child.
		if (!action.get(this, name)) return;
		for (Menu child : children()) {
			child.forEachMatching(action, name);
		}
	}

	@Override
	public final void addListener(Listener listener) {
		addListenerAt(listener, getName());
	}

	@Override
	public final void addListenerAt(Listener l, String p) {
		parent2.addListenerAt(l, p);
	}

	@Override
	public final void removeListenerAt(Listener l, String p) {
		parent2.removeListenerAt(l, p);
	}

	@Override
	public final ModelNode getGroup(String key) {
		return inner.getGroup(key);
	}

	@Override
	public final ModelNode getChildGroup(String key) {
		return inner.getChildGroup(key);
	}

	@Override
	public final <T extends ConfigurableMenu> T resolve(TypedKey<T> key) {
		return inner.resolve(key);
	}

	@Override
	public final MenuItem bind(String name, Parameter<?> adapter) {
		return inner.bind(name, adapter);
	}

	@Override
	public final <T> MenuItem bindTyped(TypedKey<T> key, Parameter<T> adapter) {
		return inner.bindTyped(key, adapter);
	}

	@Override
	public final <T> Parameter<T> getProperty(String key) {
		return inner.getProperty(key);
	}

	@Override
	public final Menu addChildren(Object... keys) {
		return inner.addChildren(keys);
	}

	@Override
	public final <T> Parameter<T> getTyped(TypedKey<T> key) {
		return inner.getTyped(key);
	}

	@Override
	public final MenuItem asItem() {
		return info2;
	}
}
