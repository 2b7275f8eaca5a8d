/*
 * Presents an AbstractMixerModel as a MixerModel. The constructor links the delegate back to its
 * adapter, and most MixerModel queries are final methods that forward to the delegate unchanged.
 * Subclasses supply createPanel and may replace the non-final factories for the registry, view,
 * controller and sections. The static create method maps a numeric id to one concrete subclass.
 * Each call returns a new instance, which builds its own delegate.
 */
package lorviDex.model4;

import lorviDex.appactions.AppActions;
import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.device2.Device;
import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.config.JsonObject;
import lorviDex.mixer4.MixAccessPanel;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.mixers.FirmwareNotSupportedException;
import lorviDex.mixers.FirmwareTooNewException;
import lorviDex.mixers.FirmwareTooOldException;
import lorviDex.mixers.MixerBrand;
import lorviDex.mixers.MixerModel;
import lorviDex.mixers.ModelNotSupportedException;
import lorviDex.sections.Section;
import lorviDex.node.NodeFactory;
import lorviDex.registry.ActionRegistry;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;
import lorviDex.context.Context;
import lorviDex.range.Range;

import java.util.List;

public abstract class HostAdapter implements MixerModel {

   /**
    * The wrapped model answers every final query below.
    */
   public final AbstractMixerModel delegate;

   public HostAdapter(AbstractMixerModel delegate) {
      this.delegate = delegate;
      // The delegate gets a reference back to the adapter that wraps it.
      this.delegate.setModel(this);
   }

   /**
    * Ids 1 to 6 and 8 to 18 each have their own subclass. Any other value, such as 0, 7 or a
    * negative id, falls to the default branch, so create(7) builds a consolehost ScreenFactory,
    * while create(10) builds a StandardHostAdapter.
    */
   public static HostAdapter create(int id) {
      switch (id) {
         default:
            return new lorviDex.consolehost.ScreenFactory();
         case 1:
            return new lorviDex.factory.ModuleFactory();
         case 2:
            return new lorviDex.module.Module2Factory();
         case 3:
            return new lorviDex.model3.Model3Adapter();
         case 4:
            return new lorviDex.model4.Model4Adapter();
         case 5:
            return new lorviDex.mixerhost.MixerFactory();
         case 6:
            return new lorviDex.wingapp.MixerFactory();
         case 8:
            return new lorviDex.model8.Model8Adapter();
         case 9:
            return new lorviDex.processor2.ProcessorFactory();
         case 10:
            return new lorviDex.standard.StandardHostAdapter();
         case 11:
            return new lorviDex.model11.Model11Adapter();
         case 12:
            return new lorviDex.mixerprovider.MixerFactory();
         case 13:
            return new lorviDex.filter.FilterFactory();
         case 14:
            return new lorviDex.plugin.main.MixerPlugin();
         case 15:
            return new lorviDex.plugin.alt.MixerPluginAlt();
         case 16:
            return new lorviDex.model16.Model16Adapter();
         case 17:
            return new lorviDex.model17.Model17Adapter();
         case 18:
            return new lorviDex.model18.Model18Adapter();
      }
   }

   @Override public ActionRegistry createRegistry(Context uiController) {
      // The registry is whatever createView builds, so overriding createView also changes what
      // createRegistry returns.
      return createView(uiController);
   }

   public AppActions createView(Context applicationContext) {
      return new AppActions(applicationContext);
   }

   public MixAccessPanel createController(ScreenManager pager) {
      // The controller is built on the given screen manager; subclasses may override this.
      return new MixAccessPanel(pager);
   }

   @Override public final int getId() {
      return delegate.getId();
   }

   @Override public final String getName() {
      // The name is read straight from the delegate's field, not through a getter.
      return delegate.name;
   }

   @Override public final String getSqKey() {
      return delegate.getSqKey();
   }

   @Override public final MixerBrand getBrand() {
      return delegate.getBrand();
   }

   @Override public final DiscoveryBase createDiscovery(JsonObject json) {
      return delegate.createDiscovery(json);
   }

   @Override public final DataSource findFirmwareUpdate(Endpoint endpoint)
      throws FirmwareNotSupportedException, FirmwareTooNewException, FirmwareTooOldException,
      ModelNotSupportedException {
      // The firmware exceptions the delegate throws reach the caller unchanged.
      return delegate.findFirmwareUpdate(endpoint);
   }

   @Override public final Device findLatestFirmware(String streamType) {
      return delegate.findLatestFirmware(streamType);
   }

   @Override public final Device[] getFirmwareList(String streamType) {
      return delegate.getFirmwareList(streamType);
   }

   @Override public final Range parseVersion(String version) {
      return delegate.parseVersion(version);
   }

   @Override public final String[] getModelNames() {
      return delegate.getModelNames();
   }

   /**
    * Unlike most forwards, this one is not final, so subclasses may build their own section list.
    */
   @Override public List<Section> createSections(Context context) {
      return delegate.createSections(context);
   }

   @Override public final ChoiceOption[] getParams() {
      return delegate.getParams();
   }

   @Override public final Compressor getCapabilities() {
      return delegate.getCapabilities();
   }

   @Override public final String getLabel() {
      return delegate.getLabel();
   }

   @Override public final boolean isSupported() {
      return delegate.isSupported();
   }

   /**
    * Each concrete adapter supplies the panel factory for its own device, built from the given
    * game state.
    */
   public abstract NodeFactory createPanel(GameState amxExpressionReference);

}
