package lorviDex.mixer5;

import lorviDex.band.FilterNode;
import lorviDex.convert.Context;
import lorviDex.layout2.BasePanelNode;

/**
 * The markers drawn on a dynamics graph of a strip that has no dynamics values of its own: the
 * threshold line over the range of the console's threshold, and the input level.
 */
public final class DynamicsMarkers {
  private DynamicsMarkers() {
  }

  /** The threshold line, scaled over the threshold range; movable unless fixed. */
  public static final class ThresholdMarker extends FilterNode {
    public final BasePanelNode node;
    public final Context range;
    public final boolean movable;

    public ThresholdMarker(BasePanelNode node, Context range, boolean movable) {
      this.node = node;
      this.range = range;
      this.movable = movable;
      setNames("Threshold", "Thr");
    }
  }

  /** The input level of the strip. */
  public static final class InputMarker extends FilterNode {
    public final BasePanelNode node;

    public InputMarker(BasePanelNode node) {
      this.node = node;
      setNames("Input", "In");
    }
  }
}
