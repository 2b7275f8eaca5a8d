/*
 * Keeps children in a list and keys each one by its position, so a child's item key is always the
 * decimal string of its list index. Lookups parse a key back to an index, and binding or adding
 * always appends under the next index. From the second child on, each child's item children are
 * merged into those of the child at index 0, so siblings share one set of items while that model
 * item is not visible.
 */
package lorviDex.menu;

import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;

import java.util.List;

/**
 * Node whose children are keyed by their index.
 */
public
class IndexedNode<T extends Menu> extends ModelNode {

	@Override
	public final MenuItem bind(String key, Parameter<?> adapter) {
		// The given key is ignored; with three children already present, the new leaf is bound as
		// "3".
		return super.bind(String.valueOf(children.size()), adapter);
	}

	@Override
	public void addChild(Menu c, boolean report) {
		// The key is set first because registerChild and notifyAdded both look the child up by its
		// local name.
		c.asItem().key = String.valueOf(children.size());
		assert c.asItem().key != null;
		c.setParent(this);
		children.add(c);
		registerChild(c);
		notifyAdded(c, report);
	}

	@Override
	public final void replaceChild(Menu old, ModelNode inNode) {
		if (old == null) {
			if (inNode != null) addChild(inNode, true);
			return;
		}
		int i;
		try {
			// Local names are indices here, so "2" maps back to list slot 2; a non-numeric name
			// leaves the children unchanged.
			i = Integer.parseInt(old.getLocalName());
		} catch (NumberFormatException e) {
			return;
		}
		Menu alreadySet = children.get(i);
		if (inNode == null) {
			notifyRemoved(alreadySet);
		}
		inNode.asItem().key = old.getLocalName();
		inNode.setParent(this);
		children.set(i, inNode);
		registerChild(inNode);
		notifyAdded(inNode, true);
	}

	@Override
	protected final void registerChild(Menu c) {
		// With fewer than two children there is no earlier sibling whose items could be shared, so
		// plain registration is enough.
		if (children.size() < 2) {
			super.registerChild(c);
			return;
		}
		// reuse children already created for index 0
		Menu reuseChildrenOfThis = children.get(0);
		MenuItem model = reuseChildrenOfThis.asItem();
		bindChildren(c, model);
		super.registerChild(c);
	}

	@Override
	public final void setItem(MenuItem item) {
		super.setItem(item);
		if (children.isEmpty()) {
			return;
		}
		MenuItem model = children.get(0).asItem();
		if (model.isVisible()) {
			return;
		}
		// the first child's item becomes the parent of its item children
		for (MenuItem c : model.children()) {
			c.parent = model;
		}
		// Starts at 1 because index 0 is the model the other children are bound to.
		for (int i = 1; i < children.size(); i++) {
			bindChildren(children.get(i), model);
		}
	}

	private static
	void bindChildren(Menu nodeFrom, MenuItem model) {
		List<Menu> children = nodeFrom.children();
		for (Menu child : children) {
			// An item with the same key in the model is reused by the child; otherwise the child's
			// own item is added to the model.
			MenuItem mapExisting = model.childByKey(child.getLocalName());
			if (mapExisting == null) {
				model.addChild(child.asItem());
			} else {
				child.setItem(mapExisting);
			}
		}
		// share the model's items while it is not visible
		if (!model.isVisible()) nodeFrom.asItem().setChildren(model.children());
	}

	@Override
	public final Menu child(String key) {
		int i;
		try {
			i = Integer.parseInt(key);
		} catch (NumberFormatException e) {
			return null;
		}
		return getChild(i);
	}

	public Menu getChild(int key) {
		// Out-of-range indices, including negative ones, give null instead of throwing.
		if (key < 0 || key >= children.size()) return null;
		return children.get(key);
	}

}
