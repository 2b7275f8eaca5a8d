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
      this.channel = host.specs;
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
      this.addChild(bandNode, false);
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
      this.bind(Ref.ENABLED, on);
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

   @Override
   public Parameter<Float> getLevel() {
      return this.getGain();
   }

   /** The level of the strip; this base has none. The same as {@link #getLevel}. */
   public Parameter<Float> getGain() {
      return null;
   }

   /** The mute of the strip; this base has none. */
   public Parameter<Boolean> getMute() {
      return null;
   }

   /** The selected item of the strip's section (such as its band or mode). */
   public abstract int getSelectedBand();

   /** Whether an item of the strip's section can be selected. */
   public abstract boolean isBandSelected(int index);

   /** Selects an item of the strip's section. */
   public abstract void selectBand(int index);

   /** The same as {@link #getSelectedBand}. */
   public final int channelCount() {
      return this.getSelectedBand();
   }

   /** The same as {@link #isBandSelected}. */
   public final boolean isEnabledAt(int index) {
      return this.isBandSelected(index);
   }

   /** The same as {@link #selectBand}. */
   public final void setEnabledAt(int index) {
      this.selectBand(index);
   }
}
