/*
 * A boolean setting bound to a SpillState built from the host's layer host, data source and frame;
 * it offers no menu options and stores no config.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.app.Frame;
import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.BoundParam;
import lorviDex.config.JsonObject;
import lorviDex.layers.LayerHost;
import lorviDex.param.ParamNode;
import lorviDex.state.SpillState;

public final class SpillParam extends SettingBase {
   public SpillParam(final Context context) {
      super("spill", context);
   }
   @Override
   public final String getLabel() {
      return "Spill";
   }
   @Override
   public final void activate() {
      final LayerHost host = super.host.getLayerHost();
      final Frame frame = super.host.getFrame();
      final BoundParam binding = new BooleanBinding(this);
      super.binding = binding;
      // A new SpillState is created on each activation from the host's current objects.
      binding.bind(new SpillState(host, super.host.getDataSource(), frame));
      super.activate();
   }
   @Override
   public final ParamNode createNode() {
      return ParamNode.empty();
   }
   @Override
   public final void writeConfig(final JsonObject data) {
   }
   @Override
   public final void readConfig(final JsonObject data) {
   }
}
