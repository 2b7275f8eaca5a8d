/*
 * Combines many params into one: reads come from the first item that is enabled and active, and
 * writes go to every enabled item. Adding, inserting, removing and replacing items go through
 * addItem, insertItem, removeItem and onAction, which tell the optional listener. Removing or
 * replacing an item also resets it and clears its listeners. The ArrayList add overloads are
 * routed through the same methods, so plain adds also reach the listener.
 */
package lorviDex.action;

import lorviDex.config.JsonObject;
import lorviDex.control2.ActionCallback;
import lorviDex.param.BaseParam;
import lorviDex.param.ObservableParam;
import lorviDex.param.ParamListener;
import lorviDex.registry.ActionRegistry;

import java.util.ArrayList;

public final class ActionList extends ArrayList<BaseParam> implements ObservableParam, ActionCallback {

  /**
   * Optional; when null, list changes are made without any notification.
   */
  public ActionListener listener;

  public final BaseParam first() {
    if (size() > 0) return get(0);
    return null;
  }

  @Override
  public final float getValue() {
    // Returns the value of the first item that is both enabled and active, or 0 when there is
    // none; for [disabled+active, enabled+inactive, enabled+active with value 3] the result is 3.
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (!item.isEnabled()) continue;
      if (item.isActive()) {
        return item.getValue();
      }
    }
    return 0F;
  }

  @Override
  public final float getNormalized() {
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (!item.isEnabled()) continue;

      if (item.isActive()) {
        return item.getNormalized();
      }
    }
    return 0F;
  }

  @Override
  public final boolean isOn() {
    // True only if at least one enabled item is active and every enabled active item is on; the
    // first active item that is off returns false at once, and an empty list gives false.
    int n = size();
    boolean foundAny = false;
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (!item.isEnabled()) continue;

      if (item.isActive()) {
        foundAny = true;
        if (!item.isOn()) {
          return false;
        }
      }
    }

    //at least one item, return
	    return foundAny;
  }

  @Override
  public final void step(int direction) {
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (item.isEnabled()) {
        item.step(direction);
      }
    }
  }

  @Override
  public final boolean applyBool(boolean value, Object parent) {
    int n = size();
    // Stops at the first enabled item that reports true, so later items are not applied.
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (item.isEnabled()) {
        if (item.applyBool(value, parent)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final void applyFloat(float value, Object parent) {
    int n = size();
    // Unlike applyBool, every enabled item gets the value and none is skipped.
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (item.isEnabled()) {
        item.applyFloat(value, parent);
      }
    }
  }

  @Override
  public final void applyNormalized(float value, Object parent) {
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (item.isEnabled()) {
        item.applyNormalized(value, parent);
      }
    }
  }

  public final BaseParam firstEnabled() {
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (item.isEnabled()) {
        return item;
      }
    }
    return null;
  }

  /**
   * The item whose label and value a widget shows: the first item that is both enabled and
   * active, as for the getters, or null when none is.
   */
  public final BaseParam labelParam() {
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      if (item.isEnabled() && item.isActive()) {
        return item;
      }
    }
    return null;
  }

  public final BaseParam findByKey(String key) {
    // Matches on the title and returns the first match, or null.
    for (Object obj : this) {
      BaseParam item = (BaseParam) obj;
      if ((item).getTitle().equals(key)) {
        return item;
      }
    }
    return null;
  }

  @Override
  public final void onAction(String actionId, final BaseParam item) {
    // Only the first item whose title equals actionId is replaced, in place, so it keeps its
    // index; when nothing matches the list stays as it is.
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam old = get(i);
      if (old.getTitle().equals(actionId)) {
        // The old item is reset and loses its listeners before it leaves the list; the listener
        // then hears the removal before the addition.
        old.reset();
        old.clearListeners();

        //replace old by new
        set(i, item);
        if (listener != null) {
          listener.onItemRemoved(old);
          listener.onItemAdded(item);
        }
        return;
      }
    }
  }
  
  /**
   * Makes the item the only one in the list: every old item is removed as by removeItem, then the
   * item is added.
   */
  public final void setItem(BaseParam item) {
    // Iterates over a copy because removeItem changes this list while the loop runs.
    for (BaseParam old : new ArrayList<>(this)) {
      removeItem(old);
    }
    addItem(item);
  }

  public final boolean addItem(BaseParam item){
	  boolean res = super.add(item);
	  if (listener != null) {
          listener.onItemAdded(item);
      }
	  return res;
  }
  
  /**
   * Calls super.add so that the add(int, ...) override below does not call back into this method.
   */
  private void insertItem(int index, BaseParam item) {
	  super.add(index, item);
	  if (listener != null) {
          listener.onItemAdded(item);
      }
  }

 /**
  * Activates every item, including disabled ones.
  */
 public final void updateAll() {
      int n = size();
      for (int i = 0; i < n; i++) {
          BaseParam action = get(i);
          action.activate();
      }
  }

  public final void resetAll() {
      int n = size();
      for (int i = 0; i < n; i++) {
          BaseParam after = get(i);
          after.reset();
      }
  }

  @Override
  public final void onRelease() {
    for (Object o : this) {
      BaseParam item = (BaseParam) o;
      item.onRelease();
    }
  }

  public final void finishAll() {
    for (Object obj : this) {
      BaseParam item = (BaseParam) obj;
      item.resetUuid();
    }
  }

  /**
   * The listener is told and the item is reset even when it was not in the list.
   */
  public final void removeItem(BaseParam item) {
    super.remove(item);
    if (listener != null) {
      listener.onItemRemoved(item);
    }
    item.reset();
    item.clearListeners();
  }

  /**
   * Reads the "actions" array and creates each item through the registry; entries the registry
   * returns null for are skipped, and the rest are added through addItem.
   */
  public final void load(JsonObject bundle, ActionRegistry actions) {
    JsonObject[] jobs = bundle.getObjects("actions");
    for (JsonObject jitem : jobs) {
      BaseParam item = actions.getAction(jitem);

      if (item == null) {
        continue;
      }

      item.load(jitem);
      addItem(item);
    }
  }

  @Override
  public final void addListener(ParamListener listener) {
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      item.addListener(listener);
    }
  }

  @Override
  public final void removeListener(ParamListener listener) {
    int n = size();
    for (int i = 0; i < n; i++) {
      BaseParam item = get(i);
      item.removeListener(listener);
    }
  }
  
  
  public final void moveUp(BaseParam item) {
    // No-op for the first item or one not in the list; for index 2 the item is removed and
    // reinserted at 1, and the removal resets it and clears its listeners.
    int index = this.indexOf(item);
    if(index <= 0) return;
    removeItem(item);
    insertItem(index - 1, item);  // Insert at a lower index for up
  }

  public final void moveDown(BaseParam item) {
    // No-op for the last item or one not in the list; for index 1 of 4 the list shrinks to 3 and
    // the item goes back in at 2.
    int index = this.indexOf(item);
    if(index < 0) return;
    if(index + 1 == size()) return;
    removeItem(item);
    insertItem(index + 1, item);  // Insert at a higher index for down
  }

  @Override
  public final void add(int index, BaseParam toAdd) {
    insertItem(index, toAdd);
  }

  @Override
  public final boolean add(BaseParam obj) {
    return addItem(obj);
  }
}
