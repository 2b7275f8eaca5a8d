package lorviDex.menu;

import java.util.List;

/**
 * Counts references to this node. On the first acquire it attaches to its source; when the count
 * reaches zero it detaches.
 */
public abstract class RefCountedMenu extends ModelNode {
   private int     refCount   = 0;
   private boolean refreshing = false;

   private static final int STATE_PASSIVE = 0;


   /**
    * Refresh its children. Invoked from {@link #children()} while no reference is held.
    */
   protected abstract void refresh();

   /**
    * Called when the first reference is acquired.
    */
   protected abstract void attach();

   /**
    * Called on release once no reference is held.
    */
   protected abstract void detach();


   @Override
   public final void acquire() {
      // Also clamps a count that went below zero, so the first acquire always ends at 1.
      if (refCount <= STATE_PASSIVE) {
         attach();
         refCount = STATE_PASSIVE;
      }
      refCount++;
      super.acquire();
   }

   @Override
   public final void release() {
      super.release();
      // Never decrements below zero.
      if (refCount > STATE_PASSIVE) refCount--;
      if (refCount == STATE_PASSIVE) detach();
   }

   @Override
   public final void propagateSelf() {
      if (refCount != STATE_PASSIVE) super.propagateSelf();
   }

   @Override
   public final List<Menu> children() {
      // The flag stops recursion when refresh() itself reads children().
      if (refCount == STATE_PASSIVE && !refreshing) {
         refreshing = true;
         refresh();
         refreshing = false;
      }
      return super.children();
   }

}
