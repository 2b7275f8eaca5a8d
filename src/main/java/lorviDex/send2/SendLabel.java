/*
 * A send-menu leaf whose display name is the parent's name, a space and its own key; text
 * translation is passed to the parent.
 */
package lorviDex.send2;

import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelLeaf;
import lorviDex.param.Parameter;

public final class SendLabel extends ModelLeaf {

	public SendLabel(MenuItem item, Parameter<?> value) {
		super(item, value);
	}

	@Override
	public final String displayName() {
		return getParent().displayName() + " " + key();
	}

	@Override
	public final String translate(String text) {
		return getParent().translate(text);
	}
}
