/*
 * Contract for filling a view from an option item, its group and position.
 */
package lorviDex.item;

import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;

public interface ItemBinder {
	void bind(OptionItem item, OptionGroup group, int position);
}
