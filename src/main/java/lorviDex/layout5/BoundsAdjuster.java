package lorviDex.layout5;

import lorviDex.geometry.Bounds;

/** An interface for adjusting item bounds to fit parent during a resize operation.
 *
 */

public interface BoundsAdjuster {

  /**
   * Returns new bounds for b; resizeMode selects how they are adjusted.
   */
  public Bounds adjustBounds(Bounds parentBounds, Bounds b, int resizeMode);

}
