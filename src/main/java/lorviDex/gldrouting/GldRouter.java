/*
 * Resolves GLD routes against the module bank's entries. Layer 1 indexes entries directly, layer 0
 * reaches four entries starting at 48, and any other layer gives empty settings.
 */
package lorviDex.gldrouting;

import lorviDex.channel6.MicSettings;
import lorviDex.strips.ChannelStrip;
import lorviDex.gldbank.GldModuleBank;
import lorviDex.lazy.LazyValue;

public final class GldRouter extends GldRouteSelector {
   public GldRouter(GldModuleBank bank, ChannelStrip strip, @LazyValue.Tag int mode) {
      super(bank, strip, mode);
   }

   @Override
   protected final MicSettings resolveRoute(int layer, int preampIndex) {
      if(layer == 1) {
         // Layer 1 binds the entry at that index; an index at or past the bank's size gives an
         // empty MicSettings.
         return preampIndex >= this.bank.entries.size()?new MicSettings():this.bindValue(this.bank.entries.get(preampIndex));
      } else {
         // Layer 0 accepts indices 0 to 3 and shifts them by 48, so index 2 binds entries.get(50).
         return layer == 0 && preampIndex < 4?this.bindValue(this.bank.entries.get(preampIndex + 48)):new MicSettings();
      }
   }
}
