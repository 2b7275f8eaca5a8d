/*
 * Defines a parameter that commands a slot list through one integer action code. Codes 0 and up
 * load that slot index, and -10 to -5 are the Current, Next, Prev, Go+Next, Go+Prev and Go
 * commands. activate() resolves the list and subscribes to its current or selected value, and
 * changes to that value are passed on through dataChanged. applyRaw moves the selection and/or
 * loads a slot, while getValueText shows the name of the slot a command would reach. Until
 * activate runs with a registry present, source stays null and the slot-dependent methods return
 * false, do nothing or show the code plus one.
 */
package lorviDex.action2;

import lorviDex.context.Context;
import lorviDex.lists.ObservableList;
import lorviDex.config.JsonObject;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.slots.SlotEntry;
import lorviDex.slots.SlotList;
import lorviDex.slots.SlotRegistry;

public abstract class SlotAction extends BaseParam implements ParameterListener {
  /**
   * Action code: 0 and up is a slot index, -10 to -5 are the commands offered by addSlotOptions.
   */
  public int action = 0;
  private SlotList source;
  /**
   * Kept so that reset can remove the listener that activate added.
   */
  private Parameter<Integer> binding;

  public SlotAction(String title, Context context) {
    super(title, context);
  }

  @Override
  public final float getValue() {
    return 0.0F;
  }

  @Override
  public final boolean isOn() {
    if (this.source == null) {
      return false;
    } else {
      // Commands never report on; a slot code is on when it equals the list's current value, e.g.
      // action 3 while current is 3.
      switch(this.action) {
        case -10:
        case -9:
        case -8:
        case -7:
        case -6:
        case -5:
          return false;
        default:
          return this.source.getCurrent().get() == this.action;
      }
    }
  }

  @Override
  public final void step(int direction) {
  }

  @Override
  public final void activate() {
    SlotRegistry registry;
    if ((registry = super.host.getDataSource().slots) == null) {
      return;
    }

    this.source = this.resolveSource(registry);
    // Slot codes and Current follow the current value, which isOn and Current's text read; the
    // stepping commands follow the selection they move.
    if (this.action >= 0 || this.action == -10) {
      this.binding = this.source.getCurrent();
      this.binding.addListener(this);
    } else {
      this.binding = this.source.getSelected();
      this.binding.addListener(this);
    }

    super.activate();
  }

  /**
   * Overridable; the default is list 1, the same list ShowAction offers in its menu.
   */
  protected SlotList resolveSource(SlotRegistry registry) {
    return registry.getList(1);
  }

  @Override
  public final boolean applyRaw(boolean after, Object source) {
    if (this.source == null) {
      return false;
    } else {
      // Next/Prev only move the selection, the Go+ variants move it and then load it, Go loads the
      // selection as is, and a slot code loads that slot; every branch returns false.
      switch(this.action) {
        case -10:
          return false;
        case -9:
          this.stepToNext(this.source.getSelected(), this.source);
          return false;
        case -8:
          this.stepToPrevious(this.source.getSelected(), this.source);
          return false;
        case -7:
          this.stepToNext(this.source.getSelected(), this.source);
          this.selectSlot(this.source.getSelected().get());
          return false;
        case -6:
          this.stepToPrevious(this.source.getSelected(), this.source);
          this.selectSlot(this.source.getSelected().get());
          return false;
        case -5:
          this.selectSlot(this.source.getSelected().get());
          return false;
        default:
          this.selectSlot(this.action);
          return false;
      }
    }
  }

  @Override
  public final void applyFloat(float value, Object source) {
  }

  @Override
  public final void reset() {
    super.reset();
    if (this.binding != null) {
      this.binding.removeListener(this);
    }

  }

  /**
   * The six commands come first, then exactly 100 slot entries with data 0..99; slots beyond the
   * list's size are labelled by number plus offset, so with offset 1 slot 4 reads "Load 5".
   */
  protected static void addSlotOptions(ParamNode node, int offset, ObservableList<? extends SlotEntry> items) {
    node.add(ParamNode.of("Current").setData(-10));
    node.add(ParamNode.of("Go").setData(-5));
    node.add(ParamNode.of("Next").setData(-9));
    node.add(ParamNode.of("Prev").setData(-8));
    node.add(ParamNode.of("Go+Next").setData(-7));
    node.add(ParamNode.of("Go+Prev").setData(-6));

    for(int slot = 0; slot < 100; ++slot) {
      String label = slot < items.size() ? "Load " + items.get(slot).getName() : "Load " + (slot + offset);
      node.add(ParamNode.of(label).setData(slot));
    }
  }

  /**
   * Stores the action code under "action".
   */
  @Override
  public void readConfig(JsonObject jsonObject) {
    jsonObject.put("action", this.action);
  }

  /**
   * Restores the action code, keeping the current one when the key is missing.
   */
  @Override
  public void writeConfig(JsonObject jsonObject) {
    this.action = jsonObject.getInt("action", this.action);
  }

  @Override
  public String getLabel() {
    switch(this.action) {
      case -10:
        return "Current";
      case -9:
        return "Next";
      case -8:
        return "Previous";
      case -7:
        return "Go+Next";
      case -6:
        return "Go+Previous";
      case -5:
        return "Go";
      default:
        return "Load";
    }
  }

  @Override
  public final String getValueText() {
    if (this.source == null) {
      // Before activation the code is shown plus one, so slot 0 shows "1".
      return String.valueOf(this.action + 1);
    } else {
      int slot = this.action;
      if (this.action == -10) {
        slot = this.source.getCurrent().get();
      }

      if (this.action == -5) {
        slot = this.source.getSelected().get();
      }

      // Previews the slot after the selection; a selection of -1 is passed through unchanged and
      // ends as an empty string below.
      if (this.action == -9 || this.action == -7) {
        slot = this.source.getSelected().get();
        if (slot != -1) {
          slot = this.source.next(slot);
        }
      }

      if (this.action == -8 || this.action == -6) {
        slot = this.source.getSelected().get();
        if (slot != -1) {
          slot = this.source.previous(slot);
        }
      }

      // Out-of-range results, including -1, give an empty string.
      if (slot >= 0 && slot < this.source.size()) {
        return this.source.get(slot).getName();
      } else {
        return "";
      }
    }
  }

  private void stepToNext(Parameter<Integer> parameter, SlotList list) {
    parameter.set(list.next(parameter.get()), this);
  }

  private void stepToPrevious(Parameter<Integer> parameter, SlotList list) {
    parameter.set(list.previous(parameter.get()), this);
  }

  private void selectSlot(int slot) {
    // Indices outside the list are ignored, so Go with a selection of -1 loads nothing.
    if (slot >= 0 && slot < this.source.size()) {
      this.source.load(slot);
    }

  }

  /**
   * Each change of the bound current or selected value is dispatched onward with arg as its
   * payload.
   */
  @Override
  public void dataChanged(Object sender, Object arg) {
    this.dispatch(true, true, arg, 0);
  }
}
