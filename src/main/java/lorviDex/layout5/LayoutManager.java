/*
 * Keeps the list of layouts and a map of channel strip presets keyed by uuid, and loads and saves
 * both as one JSON file. load rebuilds every layout through the LayoutFactory and Layout.loadFrom,
 * replaces duplicate ids, turns legacy ids into behaviors, and moves widget geometry kept in the
 * saved and backup fields into the live position and size, saving the file again when anything
 * changed. getSection looks through all layouts for a widget or parameter by id, and the behavior
 * helpers find or clear the layout holding a given behavior value.
 */
package lorviDex.layout5;

import lorviDex.errors.LoadException;
import lorviDex.util.HexCodec;
import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigConverter;
import lorviDex.config.ConfigException;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.ConfigMapper;
import lorviDex.config.JsonObject;
import lorviDex.binding5.Widget;
import lorviDex.binding5.WidgetContainer;
import lorviDex.control2.MixerSection;
import lorviDex.control2.SectionProvider;
import lorviDex.layout4.FaderPreset;
import lorviDex.project2.ProjectSession;
import lorviDex.storage.ConfigIO;
import lorviDex.context.Context;
import lorviDex.module.Module;
import lorviDex.info.ModuleInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LayoutManager implements SectionProvider, Module {
  
  private final LayoutFactory factory;
  /**
   * Order matters: findLayoutById, findLayoutByMode and getSection each return the first match in
   * this list.
   */
  public final List<Layout> layouts = new ArrayList<>();
  public final Map<String, FaderPreset> channelStrips = new HashMap<>();
  final Context settings;
  
  public LayoutManager(ProjectSession session) {
    settings = session;
    factory = new LayoutFactory(this);
  }
  
  /**
   * Stores the list in the session config under "layout"; getLayoutList casts it back without a
   * type check.
   */
  public final void setLayoutList(List<Widget> widgets) {
    settings.getConfig().put("layout", widgets);
  }
  
  @SuppressWarnings("unchecked")
  public final List<Widget> getLayoutList() {
    return (List<Widget>) settings
        .getConfig()
        .get("layout");
  }
  
  /**
   * Copies through a toConfig/loadFrom round trip, so widgets are rebuilt as new objects, then
   * gives every widget new ids so they do not clash with the source's. Name, grid size and
   * password hash are carried over, while behavior resets to 0; e.g. "Main" becomes "Main-copy".
   */
  public final Layout duplicateLayout(Layout layout) {
    Layout copy = new Layout(this, HexCodec.randomId(), layout.name + "-copy");
    copy.loadFrom(layout.toConfig(), settings);
    copy.behavior = 0;
    for (Widget section : copy.landscapeItems.getWidgets()) {
      section.renewIds();
    }
    for (Widget section : copy.portraitItems.getWidgets()) {
      section.renewIds();
    }
    addLayout(copy);
    return copy;
  }
  
  /**
   * Returns the index of the appended layout, e.g. 3 when three layouts were already held.
   */
  public final int addLayout(Layout layout) {
    layouts.add(layout);
    return layouts.size() - 1;
  }
  
  public final void removeLayout(Layout layout) {
    layouts.remove(layout);
  }
  
  @Override
  public final void load(File file) throws IOException {
    // The reader gets a hook that calls renameKey with "label" and "name"; the loop below reads
    // layout names only from "name".
    JsonObject o = ConfigIO.read(file, ".layouts",
        adapter -> ConfigIO.renameKey(adapter, "label", "name"));
    // Existing strips and layouts are dropped before reading, so load replaces rather than merges.
    channelStrips.clear();
    
    clearLayouts();
    
    try {
      JsonObject[] strips;
      if ((strips = o.getObjects("chStripSettings")) != null) {
        for (JsonObject cfg : strips) {
          FaderPreset strip = new FaderPreset();
          ConfigMapper.map(strip, cfg, false);
          // Strips without a uuid are dropped; for a repeated uuid the last entry wins.
          if (strip.uuid != null) {
            channelStrips.put(strip.uuid, strip);
          }
        }
      }
      
      JsonObject[] cfg;
      boolean save = false;
      
      if ((cfg = o.getObjects("layouts")) != null) {
        Set<String> ids = new HashSet<>();
        
        for (JsonObject l : cfg) {
          String id = l.getOr("id", null);
          String name = l.getOr("name", "");
          Layout layout;
          
          // Entries without an id are skipped entirely.
          if (id == null) {
            continue;
          }
          
          layout = factory.createNamedLayout(name);
          layout.id = id;
          
          // legacy ids are converted to behaviors
          if ("mixer".equals(id)) {
            save = true;
            layout.behavior = 1;
          } else if ("startup".equals(id)) {
            save = true;
            layout.behavior = 2;
          }
          
          layout.loadFrom(l, settings);
          
          // When an id repeats, the later layout gets a random one, so the first layout in the
          // file keeps the id; loadFrom does not touch the id.
          if (!ids.add(layout.id)) {
            layout.id = HexCodec.randomId(); // avoid duplicate IDs
          }
          addLayout(layout);
        }
        
        try {
          List<Layout> list = new ArrayList<>(layouts);
          boolean wUnserialized = false, hUnserialized = false;
          
          // convert layouts that still keep their geometry in the saved/backup fields
          nextLayout:
          for (Layout layout : list) {
            boolean w = false, h = false;
            // Only layouts whose two containers hold the same number of widgets are checked; a
            // portrait widget with both size axes non-zero means the layout already has live
            // geometry, so the whole layout is skipped.
            if (layout.landscapeItems.getWidgets().size() == layout.portraitItems
                .getWidgets().size()) {
              for (Widget widget : layout.portraitItems.getWidgets()) {
                if (widget.size.x != 0 && widget.size.y != 0) {
                  continue nextLayout;
                }
                
                // Empty means both the saved and the backup size have a zero axis; conversion then
                // stops for all remaining layouts through the ConfigException caught below, and
                // nothing is saved, even for legacy ids.
                boolean empty = (widget.savedSize.x == 0 || widget.savedSize.y == 0)
                    && (widget.backupSize.x == 0 || widget.backupSize.y == 0);
                if (empty) { // abort when partially serialized
                  layout.orientation = 1;
                  throw new ConfigException();
                }
                
                // w is set when some widget has a saved size with both axes non-zero and a saved
                // position away from the origin, and h is set likewise for the backup fields; e.g.
                // savedPos (0,0) with savedSize (2,1) does not count.
                w |= !((widget.savedPos.x == 0 && widget.savedPos.y == 0)
                    || widget.savedSize.x == 0 || widget.savedSize.y == 0);
                h |= !((widget.backupPos.x == 0 && widget.backupPos.y == 0)
                    || widget.backupSize.x == 0 || widget.backupSize.y == 0);
              }
              
              wUnserialized |= w;
              hUnserialized |= h;
              
              // With both kinds present, portrait drops widgets with ownership 1 and takes the
              // saved geometry, and landscape drops ownership 2 and takes the backup geometry.
              if (w && h) {
                layout.orientation = 1;
                Iterator<Widget> it = layout.portraitItems.getWidgets().iterator();
                while (it.hasNext()) {
                  Widget widget = it.next();
                  if (widget.ownership == 1) {
                    it.remove();
                  } else {
                    widget.pos.set(widget.savedPos);
                    widget.size.set(widget.savedSize);
                  }
                }
                
                it = layout.landscapeItems.getWidgets().iterator();
                while (it.hasNext()) {
                  Widget widget = it.next();
                  if (widget.ownership == 2) {
                    it.remove();
                  } else {
                    widget.pos.set(widget.backupPos);
                    widget.size.set(widget.backupSize);
                  }
                }
                
              } else if (w || h) {
                // Called with 0, getItemGroup returns the landscape container whatever the layout
                // orientation is, so portrait is the group cleared below.
                WidgetContainer container = layout.getItemGroup(0);
                
                // clear every other item group
                WidgetContainer[] seats = layout.getItemGroups();
                for (int i = 0, seatCount = seats.length; i < seatCount; i++) {
                  WidgetContainer seat = seats[i];
                  if (container == seat) {
                    continue;
                  }
                  seat.reset();
                }
                
                // Orientation 0 then makes getItemGroup return landscape for every request.
                layout.orientation = 0;
                
                // Saved geometry is used when present; otherwise the backup fields are.
                if (w) {
                  for (Widget widget : container.getWidgets()) {
                    widget.pos.set(widget.savedPos);
                    widget.size.set(widget.savedSize);
                  }
                } else {
                  for (Widget widget : container.getWidgets()) {
                    widget.pos.set(widget.backupPos);
                    widget.size.set(widget.backupSize);
                  }
                }
              }
            }
          }
          
          // The non-short-circuit | means the save also covers layouts with legacy ids; an
          // IOException from save reaches the outer handler, which clears all layouts.
          if (save |= wUnserialized | hUnserialized) {
            save(file);
          }
          
        } catch (ConfigException ex) {
          /* conversion aborted, nothing is saved */
        }
      }
      
    } catch (NullPointerException | IOException ex) {
      clearLayouts();
      ex.printStackTrace();
      throw new LoadException("Could not load config");
    } catch (ConfigException ex) {
      throw new LoadException("Could not load config: " + ex.getMessage());
    }
  }
  
  /**
   * Resets each layout's containers before dropping the layout from the list.
   */
  public final void clearLayouts() {
    for (Layout layout : layouts) {
      layout.clearItems();
    }
    layouts.clear();
  }
  
  @Override
  public final int getPriority() {
    return 1;
  }
  
  @Override
  public final void save(File file) throws IOException {
    
    // Creates the file when it is missing; if createNewFile returns false there, an IOException is
    // thrown.
    if (!file.exists() && !file.createNewFile()) {
      throw new IOException("Could not create file: " + file.getName());
    }
    
    JsonObject o = new JsonObject();
    ConfigArray cfg = new ConfigArray();
    
    for (Layout layout : layouts) {
      cfg.add(layout.toConfig());
    }
    o.put("layouts", cfg);
    
    cfg = new ConfigArray();
    // A strip that cannot be converted is left out of the file, while the others are still
    // written.
    for (FaderPreset strip : channelStrips.values()) {
      try {
        cfg.add(ConfigConverter.convert(strip, false));
      } catch (ConfigException ex) {
        continue;
      }
    }
    o.put("chStripSettings", cfg);
    o.put("modelVersion", 1);
    
    ConfigFileWriter writer = new ConfigFileWriter();
    writer.write(o, file);
  }
  
  public final Layout findLayoutById(String id) {
    for (Layout layout : layouts) {
      if (layout.id.equals(id)) {
        return layout;
      }
    }
    
    return null;
  }
  
  /**
   * Layouts are tried in list order; within one layout, a widget id found by findItem wins over
   * parameters, and landscape parameters are searched before portrait ones.
   */
  @Override
  public final MixerSection getSection(String id) {
    Widget section;
    MixerSection found;
    
    for (Layout layout : layouts) {
      if ((section = layout.findItem(id)) != null) {
        return section;
      }
      if ((found = layout.landscapeItems.findParam(id)) != null) {
        return found;
      }
      if ((found = layout.portraitItems.findParam(id)) != null) {
        return found;
      }
    }
    
    return null;
  }
  
  @Override
  public final String[] getFileNames() {
    return new String[] {"layouts.json", "layouts.layouts"};
  }
  
  @Override
  public final void reset() {
    // Iterates a copy because removeLayout changes layouts; unlike clearLayouts, containers are
    // not reset.
    for (Layout layout : new ArrayList<>(layouts)) {
      removeLayout(layout);
    }
  }
  
  @Override
  public final ModuleInfo getModuleInfo() {
    return new ModuleInfo(1, "Layouts");
  }
  
  /**
   * Returns the first layout in list order with that behavior, or null.
   */
  public final Layout findLayoutByMode(int mode) {
    for (Layout layout : layouts) {
      if (layout.behavior == mode) {
        return layout;
      }
    }
    return null;
  }
  
  /**
   * Afterwards only preserve can still have the given behavior, and the other layouts fall back to
   * 0; passing null clears the behavior from every layout.
   */
  public final void resetModeExcept(int mode, Layout preserve) {
    for (Layout layout : layouts) {
      if (layout != preserve && layout.behavior == mode) {
        layout.behavior = 0;
      }
    }
  }
  
}
