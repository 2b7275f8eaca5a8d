/*
 * Creates layouts for a LayoutManager: createNamedLayout makes an empty layout with a random id,
 * and createPresetLayout fills one with a fixed widget set chosen by a preset number. Preset 0
 * hands the layout to MixerLayoutUpdater, preset 1 fills both orientations, and preset 2 fills
 * only the landscape container, each through the preset factory of its container.
 * SettingsLayoutFactory replaces both methods for a Context without a manager, always applying
 * MixerLayoutUpdater and building NamedLayout objects.
 */
package lorviDex.layout5;

import lorviDex.config.ConfigException;
import lorviDex.binding5.Widget;
import lorviDex.binding5.WidgetContainer;
import lorviDex.channel5.AppConfig;
import lorviDex.util.HexCodec;
import lorviDex.mixer11.MixerBuilder;
import lorviDex.mixer11.MixerLayoutUpdater;
import lorviDex.mixer11.SimpleMixer;
import lorviDex.presets2.BusMasterPreset;
import lorviDex.presets2.ElementFactory;
import lorviDex.tracks.ButtonWidget;
import lorviDex.context.Context;

public class LayoutFactory {
  
  private final LayoutManager manager;
  
  public LayoutFactory(LayoutManager manager) {
    this.manager = manager;
  }
  
  /**
   * Any preset other than 0, 1 or 2 falls through to the final null; a ConfigException from
   * building widgets is rethrown unchecked.
   */
  public Layout createPresetLayout(int preset) {
    Layout layout = createNamedLayout("-");
    
    try {
      if (preset == 0) {
        return new MixerLayoutUpdater(manager.settings).applyLayout(layout);
      } else if (preset == 1) {
        MixerBuilder builder = new MixerBuilder(manager.settings);
        // Runs the same steps for portrait and then landscape, so each container gets its own
        // mixer, bus master, two app-config buttons and layer bar.
        for (WidgetContainer container : layout.getItemGroups()) {
          ElementFactory server = container.getFactory(builder.context);
          Widget section;
          
          container.addWidget(server.createPreset("mixer").getElement());
          container.addWidget(new BusMasterPreset(server).getElement());
          
          // The appCfg action is added to the first action binding of the button preset, which
          // relies on the btn preset having at least one binding; this button uses mode 1, and the
          // second uses mode 0 with style 1.
          section = (ButtonWidget) server.createPreset("btn").getElement();
          AppConfig appConfig = (AppConfig) builder.context.getRegistry()
              .findAction("appCfg");
          appConfig.mode = 1;
          section.getActions().get(0).actions.add(appConfig);
          section.setLabelTemplate("[label]");
          container.addWidget(section);
          
          section = (ButtonWidget) server.createPreset("btn").getElement();
          appConfig = (AppConfig) builder.context.getRegistry()
              .findAction("appCfg");
          appConfig.mode = 0;
          section.getActions().get(0).actions.add(appConfig);
          ((ButtonWidget) section).style = 1;
          section.setLabelTemplate("[label]");
          container.addWidget(section);
          
          section = server.createPreset("layerBar").getElement();
          container.addWidget(section);
          
          // Sets order to 0 on every widget in the container, not only on those added in this
          // pass.
          for (Widget s : container.getWidgets()) {
            s.order = 0;
          }
        }
        
        // Orientation 1 lets getItemGroup return the portrait container for requests of 2; each
        // container gets its own host, with the wide setup for portrait.
        layout.orientation = 1;
        layout.portraitItems.layoutHost = new MixerBuilder.MixerSetupWide();
        layout.landscapeItems.layoutHost = new MixerBuilder.MixerSetup();
        
        return layout;
        
      } else if (preset == 2) {
        SimpleMixer updater = new SimpleMixer(manager.settings);
        // A new layout has orientation 0, so this is the landscape container; portrait stays empty
        // and gets no host.
        WidgetContainer container = layout.getItemGroup(0);
        
        ElementFactory server = container.getFactory(updater.context);
        Widget section;
        
        container.addWidget(server.createPreset("mixer").getElement());
        container.addWidget(new BusMasterPreset(server).getElement());
        
        section = (ButtonWidget) server.createPreset("btn").getElement();
        AppConfig appConfig = (AppConfig) updater.context.getRegistry()
            .findAction("appCfg");
        appConfig.mode = 1;
        section.getActions().get(0).actions.add(appConfig);
        section.setLabelTemplate("[label]");
        container.addWidget(section);
        
        section = (ButtonWidget) server.createPreset("btn").getElement();
        appConfig = (AppConfig) updater.context.getRegistry()
            .findAction("appCfg");
        appConfig.mode = 0;
        section.getActions().get(0).actions.add(appConfig);
        ((ButtonWidget) section).style = 1;
        section.setLabelTemplate("[label]");
        container.addWidget(section);
        
        section = server.createPreset("layerBar").getElement();
        container.addWidget(section);
        
        for (Widget s : container.getWidgets()) {
          s.order = 0;
        }
        layout.landscapeItems.layoutHost = new SimpleMixer.SimpleMixerSetup();
        return layout;
        
      }
      
    } catch (ConfigException ex) {
      throw new RuntimeException(ex);
    }
    
    // Reached only for unknown preset numbers.
    return null;
  }
  
  public Layout createNamedLayout(String name) {
    return new Layout(manager, HexCodec.randomId(), name);
  }
  
  /**
   * The preset argument is ignored: every preset gives the MixerLayoutUpdater layout, and layouts
   * get an empty id and no manager.
   */
  public static final class SettingsLayoutFactory extends LayoutFactory {
    
    private final Context settings;
    
    public SettingsLayoutFactory(Context settings) {
      super(null);
      this.settings = settings;
    }
    
    @Override
    public final Layout createPresetLayout(int preset) {
      try {
        Layout layout = createNamedLayout("-");
        return new MixerLayoutUpdater(settings).applyLayout(layout);
      } catch (ConfigException ex) {
        throw new RuntimeException(ex);
      }
    }
    
    @Override
    public final Layout createNamedLayout(String name) {
      return new NamedLayout("", name);
    }
    
  }
  
}
