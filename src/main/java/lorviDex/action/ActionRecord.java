/*
 * Holds a keyed, named group of actions with a priority, filter levels and a selected index, and
 * saves or restores its action list as JSON.
 */
package lorviDex.action;

import lorviDex.config.ConfigArray;
import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.registry.ActionEntry;
import lorviDex.registry.ActionRegistry;

public final class ActionRecord {

	public final String name;
    public final String key;
    public final ActionList items = new ActionList();
    /** The same list as {@link #items}. */
    public final ActionList actions = items;
    public @ActionEntry.Priority int priority;
    public @ParamNode.FilterKind int[] levels;
    public int selectedIndex;

    public ActionRecord(String key, String name, int selectedIndex, int[] levels, int priority) {
        this.name = name;
        this.key = key;
        this.priority = priority;
        this.levels = levels;
        this.selectedIndex = selectedIndex;
    }

	/**
	 * Writes only the key and the items, nested as {"actions": {"actions": [...]}}; name,
	 * priority, levels and selectedIndex are not written.
	 */
	public final JsonObject toBundle() {
        JsonObject bundle = new JsonObject();
        bundle.put("key", key);

        ActionList items = this.items;

    JsonObject actions = new JsonObject();
    ConfigArray actionList = new ConfigArray();

    for(Object o : items) {
    	BaseParam s = (BaseParam) o;
        actionList.add(s.save());
    }

    actions.put("actions", actionList);
    bundle.put("actions", actions);

    return bundle;
}

public final void load(JsonObject struct, ActionRegistry actions) {
  // Reads the outer "actions" object, from which ActionList.load takes the inner "actions" array,
  // matching the nesting toBundle writes.
  items.load(struct.getObject("actions"), actions);
}
}
