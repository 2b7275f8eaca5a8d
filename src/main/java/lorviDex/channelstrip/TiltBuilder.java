/*
 * Builds a tilt processor for a dynamics device. A primary builder works under base path +
 * ".flt.". It creates an on flag, a low cut of fixed type and a high cut of order type, each with
 * on, frequency and optional slope, then a model choice and two band factories. It finally listens
 * on the model and applies it once so the device gets its bones. A secondary builder returns the
 * processor bare, and slope choices exist only when the context supports feature 20.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.BindingFactory;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.param.Parameter;
import lorviDex.settings.ChannelSettings;

public final class TiltBuilder extends ControlBase<TiltProcessor, ChannelModule> {
   private final DynamicsDevice device;
   public boolean secondary;

   public TiltBuilder(ChannelModule module, DynamicsDevice dynamicsDevice) {
      super(module);
      this.device = dynamicsDevice;
   }

   public final TiltProcessor build() {
      ChannelSettings chSet = (ChannelSettings) context.settings;
      TiltProcessor processor = new TiltProcessor(this.device);
      // The secondary builder only returns an empty processor
      if (!this.secondary) {
         String basePath = context.pathBuilder.basePath() + ".flt.";
         Parameter<Boolean> tfParam = this.factory.create(basePath + "tf", false);
         this.timer.register(tfParam);
         processor.onParam = tfParam;
         // The low cut is a FixedOrderSlope, so its filter type is fixed whatever its slope
         // choice.
         FilterNode lcNode = new TiltBuilder.FixedOrderSlope();
         Parameter<Boolean> lcOnParam = this.factory.create(basePath + "lc", false);
         lcNode.setOn(lcOnParam);
         this.timer.register(lcOnParam);
         Parameter<Float> lcfParam = this.factory.create(basePath + "lcf", 20.0F, this.settings.lcRange);
         lcNode.setFreq(lcfParam);
         this.timer.register(lcfParam);
         if (context.featureFlags.supports(this.context, 20)) {
            // The low cut offers four slope orders and the high cut two; both default to "6".
            String[] orderOptions = new String[]{"6", "12", "18", "24"};
            Parameter<String> lcSlopeParam = this.factory.create(basePath + "lcs", "6");
            this.timer.register(lcSlopeParam);
            lcNode.setType(new ChoiceBinding(lcSlopeParam, orderOptions, this.settings.getChoice("pLc")));
         }

         // The variable lcNode is reused for the high cut once the low cut is stored as tiltNode.
         processor.tiltNode = lcNode;
         lcNode = new FilterNode.Order();
         Parameter<Boolean> hcOnParam = this.factory.create(basePath + "hc", false);
         lcNode.setOn(hcOnParam);
         this.timer.register(hcOnParam);
         // Unlike the low cut's fixed range field, the high cut's frequency range comes from the
         // settings' "PhcF" choice.
         Parameter<Float> hcfParam = this.factory.create(basePath + "hcf", 20000.0F, this.settings.getChoice("PhcF"));
         lcNode.setFreq(hcfParam);
         this.timer.register(hcfParam);
         if (context.featureFlags.supports(this.context, 20)) {
            String[] orderOptions = new String[]{"6", "12"};
            Parameter<String> hcSlopeParam = this.factory.create(basePath + "hcs", "6");
            this.timer.register(hcSlopeParam);
            lcNode.setType(new ChoiceBinding(hcSlopeParam, orderOptions, this.settings.getChoice("pHc")));
         }

         processor.boostNode = lcNode;
         Parameter<String> modelParam = this.factory.create(basePath + "mdl", "TILT");
         this.timer.register(modelParam);
         processor.modelParam = new ChoiceBinding(
            modelParam, new String[]{"TILT", "MAX", "AP1", "AP2"}, TiltBuilder::createModelConverter
         );
         // Two factories at paths ending in 1 and 2, each starting at 0; the tools use band 0 for
         // tilt, low gain or frequency and band 1 for high gain or Q.
         BindingFactory[] bands = new BindingFactory[2];

         for (int i = 0; i < bands.length; i++) {
            BindingFactory bindingFactory = new BindingFactory(this.timer, basePath + (i + 1), 0.0F);
            this.timer.register(bindingFactory);
            bands[i] = bindingFactory;
         }

         processor.bands = bands;
         // Listening first means later model changes rebuild the device's bones; the direct call
         // sets the bones for the starting value.
         processor.modelParam.addListener(processor);
         processor.selectModel(processor.modelParam.get());
      }

      return processor;
   }

   /**
    * The choices Tilt, Maximizer, AP 90 and AP 180 take values 0 to 3, the ids that
    * TiltProcessor.selectModel branches on.
    */
   private static Context createModelConverter() {
      return new ChoiceParam(
         "Model", new Choice[]{new Choice("Tilt", 0, 0), new Choice("Maximizer", 1, 1), new Choice("AP 90", 2, 2), new Choice("AP 180", 3, 3)}
      );
   }

   /**
    * Low-cut node type that reports filter type 19 whatever the bone or offset.
    */
   public static final class FixedOrderSlope extends FilterNode.OrderBase {
      @Override
      public final int getFilterType(Bone bone, int offset) {
         return 19;
      }
   }
}
