/*
 * Lazily computes the MicSettings a strip is routed to. The strip's link entries supply an index
 * and a type parameter, and an optional selector parameter chooses which entry is active.
 * createValue reads the type and index (plus offset), asks the subclass's resolveRoute for the
 * settings, and caches them until either value changes. Listeners on the selector, index and type
 * parameters are attached only while this binding has listeners of its own. refreshSelection swaps
 * them when the selected entry changes.
 */
package lorviDex.gldrouting;

import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.strips.ChannelStrip;
import lorviDex.lazy.BooleanBinding;
import lorviDex.lazy.LazyValue;
import lorviDex.options.LinkBase;

public abstract class GldRouteSelector extends BooleanBinding {
   protected final DataSource<?> bank;
   protected final ChannelStrip strip;
   private final LinkBase[] entries;
   protected final Parameter<Integer> selectorControl;
   /**
    * -1 means no cached route; the next createValue resolves again for any non-negative type or
    * index.
    */
   private int lastSelector = -1;
   private int lastIndex = -1;
   private Parameter<Integer> indexControl;
   private Parameter<Integer> secondaryControl;
   /**
    * Added to the index value before resolveRoute; it starts at 0, so index 5 resolves as 5.
    */
   protected int offset;
   protected Parameter<Float> gainControl;
   @LazyValue.Tag
   private final int mode;

   public GldRouteSelector(DataSource<?> bank, ChannelStrip strip, @LazyValue.Tag int mode) {
      this.offset = 0;
      this.bank = bank;
      this.mode = mode;
      this.strip = strip;
      this.entries = this.strip.config.links();
      // With no link entries, indexControl stays null and createValue always returns an empty
      // MicSettings.
      if(this.entries.length > 0) {
         this.selectorControl = this.strip.config.getSelector();
         this.refreshSelection();
      } else {
         this.selectorControl = null;
         this.indexControl = null;
         this.secondaryControl = null;
      }

      // gainControl stays null when the strip has no preamp, and the mode-0 fallback then carries
      // a null gain.
      if(strip.preamp != null) {
         this.gainControl = strip.preamp.gain;
      }

   }

   @Override
   public final MicSettings createValue() {
      if(this.indexControl == null) {
         return new MicSettings();
      } else {
         // Re-reads the selected entry first, so a selector change is seen before the cache is
         // checked.
         this.refreshSelection();
         int selector = this.secondaryControl.getValue().intValue();
         int index = this.indexControl.getValue().intValue() + this.offset;
         if(this.lastSelector != selector || this.lastIndex != index) {
            this.lastSelector = selector;
            this.lastIndex = index;
            // The old binding is released before resolveRoute, which may bind a new source.
            this.unbindValue();
            MicSettings result = this.resolveRoute(selector, index);
            // fall back to the strip's own gain when the route has none
            if(result.gain == null && this.mode == 0) {
               result = new MicSettings(this.gainControl, null);
            }

            return result;
         }

         // The type and index are unchanged, so the value from the last resolve is reused.
         return (MicSettings)this.currentValue;
      }
   }

   /**
    * layer is the value of the entry's type parameter, and index already includes offset.
    */
   protected abstract MicSettings resolveRoute(int layer, int index);

   @Override
   public void onFirstListener() {
      if(this.selectorControl != null) {
         this.selectorControl.addListener(this);
      }

      this.attachListeners();
   }

   private void attachListeners() {
      if(this.secondaryControl != null) {
         this.secondaryControl.addListener(this);
         this.indexControl.addListener(this);
      }
   }

   @Override
   public void onNoListeners() {
      super.onNoListeners();
      if(this.selectorControl != null) {
         this.selectorControl.removeListener(this);
      }

      this.detachListeners();
   }

   private void detachListeners() {
      if(this.secondaryControl != null) {
         this.indexControl.removeListener(this);
         this.secondaryControl.removeListener(this);
      }
   }

   private void refreshSelection() {
      int selected = this.selectedIndex();
      LinkBase entry = this.entries[selected];
      Parameter newIndex = entry.indexParam();
      Parameter newSecondary = entry.typeParam();
      // Compares parameter references; if the selected entry exposes the same parameters, nothing
      // is rebound and the cache survives.
      if(newIndex != this.indexControl || newSecondary != this.secondaryControl) {
         // Detaches only while listeners exist, matching onFirstListener, so add and remove calls
         // stay paired.
         if(this.listenerCount() > 0) {
            this.unbindValue();
            this.detachListeners();
         }

         this.indexControl = newIndex;
         this.secondaryControl = newSecondary;
         this.lastSelector = -1;
         this.lastIndex = -1;
         if(this.listenerCount() > 0) {
            this.attachListeners();
         }
      }

   }

   private int selectedIndex() {
      // Without a selector parameter, the first link entry is used.
      return this.selectorControl != null?this.selectorControl.getValue().intValue():0;
   }
}
