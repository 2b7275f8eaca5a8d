package lorviDex.linking;

import lorviDex.strip.StripSettings;

/**
 * Strip settings that always report mono; bus and LR strips use it.
 */
public final class FixedFalseOption extends StripSettings {

   @Override
   public boolean isStereo() {
      return false;
   }
}
