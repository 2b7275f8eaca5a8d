/*
 * Declares three getters, one each for a time, decay and rate Bounds.Range.
 */
package lorviDex.effect;

import lorviDex.bounds.Bounds;

interface RangeProvider {
     Bounds.Range timeRange();

     Bounds.Range decayRange();

     Bounds.Range rateRange();
}
