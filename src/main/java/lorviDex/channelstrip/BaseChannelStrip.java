package lorviDex.channelstrip;

import lorviDex.binding3.BindingFactory;
import lorviDex.device.Ref;
import lorviDex.effect.EffectHost;
import lorviDex.itemtree.MenuItem;
import lorviDex.meta.ParamMeta;
import lorviDex.param.Parameter;
import lorviDex.settings.ChannelSettings;
import lorviDex.source.ParamSource;
import lorviDex.bus.Bus;
import lorviDex.strips.ChannelStrip;
import lorviDex.menu.ModelLeaf;
import lorviDex.menu.ModelNode;

/**
 * Base of a channel strip node. It holds the route, settings, the on switch, bands and an optional
 * send.
 */
public abstract class BaseChannelStrip extends ModelNode implements ParamSource, ChannelParams {
   public final ChannelStrip route;
   public final Bus stateStore = new Bus();
   public final ChannelSettings channel;
   @ParamMeta(kind = 2, key = "mdl")
   public Parameter<Integer> modelParam;
   @ParamMeta(kind = 2, key = "on")
   private Parameter<Boolean> onParam;
   @ParamMeta(key = "raw")
   public BindingFactory[] bands;
   public SendChannel sendChannel;

   public BaseChannelStrip(ChannelSettings channelSettings, ChannelStrip route) {
      this.route = route;
      this.channel = channelSettings;
   }

   /**
    * Host-based strips have no route, so route is null here.
    */
   public BaseChannelStrip(EffectHost host) {
      this.route = null;
      this.channel = host.settings;
      this.setBands(host.bands);
   }

   // Wraps each band in a leaf of a pinned "raw" node
   protected final void setBands(BindingFactory[] bindingFactories) {
      this.bands = bindingFactories;
      ModelNode bandNode = new ModelNode();
      MenuItem bandInfo = bandNode.asItem();
      bandInfo.key = "raw";
      bandInfo.setPinned();

      for (int i = 0; i < bindingFactories.length; i++) {
         ModelLeaf bandLeaf = new ModelLeaf(i, bindingFactories[i]);
         bandNode.addChild(bandLeaf, false);
      }
   }

   public final void setSend(SendChannel send) {
      send.asItem().key = "key";
      // Kept in sendChannel as well as added as a child node.
      this.addChild(send, false);
      this.sendChannel = send;
   }

   @Override
   public BindingFactory[] getBands() {
      return this.bands;
   }

   @Override
   public Parameter<Boolean> getOn() {
      // Returns null until setOn is called.
      return this.onParam;
   }

   public final void setOn(Parameter<Boolean> on) {
      // Binds under ENABLED and keeps the field, so getOn returns the same parameter.
      this.bindParam(Ref.ENABLED, on);
      this.onParam = on;
   }

   @Override
   public Parameter<Float> getTrim() {
      // This base has no trim. Subclasses may override.
      return null;
   }

   @Override
   public Parameter<Integer> getModelParam() {
      return this.modelParam;
   }

   public abstract Bus createState();
}
