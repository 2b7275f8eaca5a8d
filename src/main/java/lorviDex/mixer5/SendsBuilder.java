/*
 * Builds a Compressor whose only content is two bones, a threshold marker and an input marker,
 * both tied to this node; no parameters are created or registered here.
 */
package lorviDex.mixer5;

import lorviDex.dynamics2.Compressor;
import lorviDex.dynamics2.ControlBase;
import lorviDex.layout2.BasePanelNode;
import lorviDex.layout2.PanelNode;
import lorviDex.band.Bone;

public final class SendsBuilder extends ControlBase<Compressor, BasePanelNode> {
  public SendsBuilder(PanelNode bus) {
    super(bus);
  }

  public final Compressor build() {
    Compressor compressor = new Compressor();
    compressor.setBones(new Bone[] { new DynamicsMarkers.ThresholdMarker(this.node, this.ids.threshold, true), new DynamicsMarkers.InputMarker(this.node) });
    return compressor;
  }
}
