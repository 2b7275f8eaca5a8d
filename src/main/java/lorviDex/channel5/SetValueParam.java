/*
 * A setting that, when switched, fades every parameter in its single action slot toward a target
 * through a Ramp lasting fadeTime milliseconds. In "abs" mode, on sends onLevel and off sends
 * offLevel. In "rel" and "inc" modes, on adds onLevel to each parameter's current value and off
 * subtracts it. activate rebuilds the ramp and listens to each slot parameter so onValue can
 * recompute isOn and dispatch changes. reset stops the ramp and detaches the parameters.
 */
package lorviDex.channel5;

import java.util.ArrayList;
import java.util.List;

import lorviDex.action.ActionList;
import lorviDex.action.ActionRecord;
import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.format.Format;

public final class SetValueParam extends BaseParam implements 
   lorviDex.param.ParamListener, lorviDex.action.ActionListener, lorviDex.fade.Ramp.Ramped {
   /**
    * Holds exactly one record; every method works on actions.get(0).
    */
   final private List<ActionRecord> actions;
   float onLevel;
   float offLevel;
   /**
    * Milliseconds; writeConfig clamps it to 0 through 10000.
    */
   float fadeTime = 150f;
   private
   String mode = "abs";
   private
   lorviDex.fade.Ramp ramp = new lorviDex.fade.Ramp(0.0f);
   /**
    * Last on/off state seen; relative mode reports it from isOn, and onValue compares against it.
    */
   private
   boolean state;
   public SetValueParam(final Context context) {
      super("setValue", context);
      final ActionRecord record = new ActionRecord("main", "Action", 20, new int[] {
         1 << 1
      }, 2);
      // Registering this as the list listener routes slot edits to onItemAdded and onItemRemoved.
      record.items.listener = this;
      actions = new ArrayList<ActionRecord>();
      actions.add(record);
      // These defaults apply only before any config is read. writeConfig falls back to 1 and 0
      // instead when the keys are missing.
      onLevel = 5f * -1;
      offLevel = 10f * -1;
   }
   @Override
   public final List<ActionRecord> getActions() {
      return actions;
   }
   @Override
   public final void onRelease() {
      for (final ActionRecord a : actions)
         a.items.onRelease();
   }
   @Override
   public final String getLabel() {
      if ("abs".equals(mode))
         return "Set value to " + Format.format(onLevel, 0, false);
      else
         return "Set value " + Format.format(onLevel, 0, true);
   }
   @Override
   public final String getValueText() {
      return "";
   }
   @Override
   public final void activate() {
      // A new ramp is built on each activation, so a changed fadeTime takes effect.
      ramp = new lorviDex.fade.Ramp(fadeTime);
      ramp.listener = this;
      // Slot items are cast to BaseParam; each is listened to and activated along with this
      // setting.
      for (final Object item : actions.get(0).items) {
         final BaseParam param = (BaseParam) item;
         param.addListener(this);
         param.activate();
      }
      super.activate();
   }
   @Override
   public final void reset() {
      ramp.stop();
      for (final Object item : actions.get(0).items) {
         final BaseParam param = (BaseParam) item;
         param.removeListener(this);
         param.reset();
      }
      super.reset();
   }
   @Override
   public final ParamNode createNode() {
      final ParamNode m = ParamNode.empty();
      final ParamNode n = ParamNode.of("Mode");
      n.tag = "mode";
      m.add(n);
      final ParamNode absolute = ParamNode.of("Absolute");
      absolute.data = "abs";
      n.add(absolute);
      final ParamNode relative = ParamNode.of("Relative");
      relative.data = "rel";
      n.add(relative);
      final ParamNode increment = ParamNode.of("In/Decrement");
      increment.data = "inc";
      n.add(increment);
      m.add(ParamNode.ofTagged("On-value", "onValue"));
      m.add(ParamNode.ofTagged("Off-value\n(absolute only)", "offValue"));
      m.add(ParamNode.ofTagged("Fade time (ms)", "fade"));
      return m;
   }
   @Override
   public final void readConfig(final JsonObject data) {
      // Numbers are stored as strings; writeConfig parses them back and also accepts a comma
      // decimal.
      data.putString("offValue", String.valueOf(offLevel));
      data.putString("onValue", String.valueOf(onLevel));
      data.putString("mode", mode);
      data.putString("fade", String.valueOf(fadeTime));
      data.put("slot", actions.get(0).toBundle());
      return;
   }
   @Override
   public final void writeConfig(final JsonObject data) {
      // Missing or unparsable values fall back to 0 for off, 1 for on and 0 for fade.
      offLevel = parseFloat(data.getString("offValue", ""), 0.0f);
      onLevel = parseFloat(data.getString("onValue", ""), 1.0f);
      mode = data.getString("mode", "abs");
      // For example, "20000" gives 10000, "-50" gives 0 and "1,5" gives 1.5.
      fadeTime = Math.max(0f, Math.min(10_000f, parseFloat(data.getString("fade", ""), 0f)));
      final JsonObject slot = data.getObject("slot");
      if (slot != null) {
         // Items are cleared only when a slot is stored, so a config without one keeps the current
         // items.
         actions.get(0).items.clear();
         actions.get(0).load(slot, super.host.getRegistry());
      }
      return;
   }
   private static float parseFloat(final String text, final float fallback) {
      // Replaces a comma with a point, so "2,5" parses as 2.5; empty or invalid text yields the
      // fallback.
      if (text == null || text.isEmpty())
         return fallback;
      final String normalized = text.replace(',', '.');
      try {
         return Float.parseFloat(normalized);
      } catch (final NumberFormatException ex) {
         return fallback;
      }
   }
   @Override
   public final void onItemAdded(final BaseParam param) {
      // Items added while inactive are not activated here; activate picks them up later.
      if (isActive() == false)
         return;
      param.addListener(this);
      param.activate();
   }
   @Override
   public final void onItemRemoved(final BaseParam param) {
      param.removeListener(this);
   }
   @Override
   public final float getValue() {
      return 0.0f;
   }
   @Override
   public final boolean isOn() {
      // Increment mode never reports on, and relative mode reports the last applied state.
      if ("inc".equals(mode))
         return false;
      if ("rel".equals(mode))
         return state;
      final ActionList items = actions.get(0).items;
      // Absolute mode is on only when every item sits at onLevel; an empty slot counts as off.
      if (items.isEmpty())
         return false;
      for (final Object item : items) {
         final BaseParam param = (BaseParam) item;
         final float n = param.getNormalized();
         final lorviDex.convert.Context unit = param.getUnit();
         // Items without a unit compare their normalized value directly with onLevel.
         if (unit == null) {
            if (lorviDex.math.Floats.nearlyEqual(n, onLevel) == false)
               return false;
            continue;
         }
         // The target goes through fromBase, clamp and quantize, as in applyRaw, so a value the
         // ramp reached compares equal.
         final float x = unit.quantize(unit.clamp(unit.fromBase(onLevel)));
         if (lorviDex.math.Floats.nearlyEqual(unit.toValue(n), x) == false)
            return false;
      }
      return true;
   }
   @Override
   public final boolean applyRaw(final boolean on, final Object writer) {
      // Stopping first means a new fade replaces any fade still running.
      ramp.stop();
      if ("rel".equals(mode) || "inc".equals(mode)) {
         state = on;
         // With onLevel 3 and an item at base value 10, on targets 13 and off targets 7, before
         // clamping and quantizing.
         final float delta = on ? onLevel : onLevel * -1;
         for (final Object item : actions.get(0).items) {
            final BaseParam param = (BaseParam) item;
            final lorviDex.convert.Context unit = param.getUnit();
            // Items without a unit cannot be converted and are left untouched.
            if (unit == null)
               continue;
            final float d = unit.toBase(unit.toValue(param.getNormalized()));
            final float x = unit.quantize(unit.clamp(unit.fromBase(d + delta)));
            ramp.add(new lorviDex.target.ParamTarget(param), x);
         }
         ramp.start(writer);
         return false;
      }
      // Absolute mode sends the same target to every item, converted by each item's own unit.
      final float v = on ? onLevel : offLevel;
      for (final Object item : actions.get(0).items) {
         final BaseParam param = (BaseParam) item;
         final lorviDex.convert.Context unit = param.getUnit();
         if (unit == null)
            continue;
         final float x = unit.quantize(unit.clamp(unit.fromBase(v)));
         ramp.add(new lorviDex.target.ParamTarget(param), x);
      }
      ramp.start(writer);
      return false;
   }
   @Override
   public final void step(final int direction) {
      return;
   }
   @Override
   public final void applyFloat(final float value, final Object writer) {
      return;
   }
   @Override
   public final void onValue(final Object param, final int value) {
      boolean on;
      // Dispatches only on a transition, so repeated updates at the same state stay silent.
      if ((on = isOn()) != state) {
         state = on;
         dispatch(true, true, param, 1);
      }
      return;
   }
   @Override
   public final void onChanged() {
      return;
   }
   @Override
   public final void onActive(final boolean active) {
      return;
   }
   @Override
   public final void bindParam() {
      // bindParam and bindUnit forward true or false respectively to each slot item's
      // onEnabledChanged.
      for (final Object item : actions.get(0).items) {
         final BaseParam param = (BaseParam) item;
         param.onEnabledChanged(true);
      }
      return;
   }
   @Override
   public final void bindUnit() {
      for (final Object item : actions.get(0).items) {
         final BaseParam param = (BaseParam) item;
         param.onEnabledChanged(false);
      }
      return;
   }
}
