/*
 * Tracks, as a boolean, whether any activity the host lists has the target id, carries every given
 * index and passes the optional filter. update scans host.getActivities() and reports its answer
 * through applyState, with this binding as the source. onActivityChanged and refresh lead back to
 * the same check. Any setValue call from another source also reaches applyState, but a change it
 * asks for is not stored: it moves the target host's screen manager instead. ManagedBinding runs
 * the first update when the first listener is added.
 */
package lorviDex.binding7;

import lorviDex.activity.Activity;
import lorviDex.screen.ScreenManager;
import lorviDex.windows.ViewRegistry;
import lorviDex.windows.Host;

public final class ConditionalBinding extends ManagedBinding {

   private final Filter filter;
   /**
    * target is compared with each activity's id; indices must all be present on that activity, as
    * judged by hasIndices.
    */
   private final int target, indices[];

   /**
    * When the requested state equals the current one, the value is passed to super.setValue again
    * only if this flag is set.
    */
   public boolean active;

   public ConditionalBinding(ViewRegistry h, int target, int... indices) {
      this(h, target, null, indices);
   }

   public ConditionalBinding(ViewRegistry h, int target, Filter filter, int... indices) {
      // The value starts as false until the first update scans the activities.
      super(h, false);
      this.filter = filter;
      this.target = target;
      this.indices = indices;
   }

   @Override protected final void update() {
      Activity<?, ?, ?>[] activities = host.getActivities();
      for (int i = 0; i < activities.length; i++) {
         final Activity<?, ?, ?> activity;
         // Null slots in the activity array are skipped, and the scan stops at the first match.
         if ((activity = activities[i]) != null && matches(activity)) {
            applyState(true, this);
            return;
         }
      }
      applyState(false, this);
   }

   private void applyState(Boolean state, Object source) {
      // Boolean values are compared by reference here, and autoboxed true and false are the shared
      // Boolean constants.
      if (getValue() == state) {
         if (active) super.setValue(state, source);
      } else {
         // a change requested from outside goes through the target's screen manager
         if (source != this) {
            Host targetInst;
            // If no host has the target id, the value is forced to false whatever state was asked
            // for.
            if ((targetInst = host.findHost(target)) == null) super.setValue(false, source);
            else {
               ScreenManager pager;
               if ((pager = targetInst.getScreenManager()).showingPrevious) targetInst.getScreenManager().resume();
               else pager.goBack();
            }
         } else {
            // Only the binding's own updates store a changed state directly.
            super.setValue(state, source);
         }
      }
   }

   @Override public final void onActivityChanged(Activity activity) {
      // A match sets true without a scan, but a non-matching activity needs a full rescan, because
      // another activity may still match.
      if (matches(activity)) applyState(true, this);
      else update();
   }

   @Override public final void refresh() {
      update();
   }

   private boolean matches(Activity<?, ?, ?> activity) {
      if (activity.id == target) {
         if (!activity.hasIndices(indices)) return false;
         if (filter == null) return true;
         return filter.test(activity);
      }

      return false;
   }

   @Override public final void setValue(Object value, Object source) {
      // The value is cast to Boolean, so a value of another type throws ClassCastException.
      applyState((Boolean) value, source);
   }

   public interface Filter {
      boolean test(Activity<?, ?, ?> activity);
   }

}
