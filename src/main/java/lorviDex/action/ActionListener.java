/*
 * Callback that ActionList uses to report items added to or removed from it.
 */
package lorviDex.action;

import lorviDex.param.BaseParam;

public interface ActionListener {

	void onItemAdded(BaseParam item);

    void onItemRemoved(BaseParam item);

}
