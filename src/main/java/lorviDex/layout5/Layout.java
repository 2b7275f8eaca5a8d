/*
 * Holds one layout: a portrait and a landscape widget container plus settings such as grid size,
 * password hash, behavior and orientation. toConfig writes all of these to a JsonObject, and
 * loadFrom reads them back, rebuilding widgets through each container's factory; LayoutManager
 * copies a layout by running one into the other. getItemGroup picks the container for a requested
 * orientation, and findItem searches both containers.
 */
package lorviDex.layout5;

import lorviDex.security.PasswordHasher;
import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigException;
import lorviDex.config.JsonObject;
import lorviDex.binding5.Widget;
import lorviDex.binding5.WidgetContainer;
import lorviDex.presets2.ElementFactory;
import lorviDex.registry.ActionRegistry;
import lorviDex.context.Context;

/**
 * Layout with separate widget groups for portrait and landscape orientation.
 */
public class Layout {
  
  /**
   * Default that loadFrom keeps when the config has no "gridSize" key.
   */
  public int gridSize = 4;
  
  public String name;
  
  public String id;
  
  /**
   * Holds what setPassword produced (a hash) or the value read back from config; null means no
   * password, which is what hasPassword checks.
   */
  public String password;
  
  /**
   * loadFrom keeps the current value when the key is absent; LayoutManager sets 1 or 2 for legacy
   * ids, and uses 0 for copies and in resetModeExcept.
   */
  public int behavior = 0;
  
  public final LayoutManager manager;
  
  public boolean showMixerMenu;
  
  /**
   * Only passed through toConfig and loadFrom; nothing shown reads it otherwise.
   */
  private boolean ignoreOrientation;
  
  /**
   * When 0, getItemGroup returns the landscape container whatever orientation is asked for.
   */
  public int orientation = 0;
  
  public WidgetContainer portraitItems = new WidgetContainer(this); 
  
  public WidgetContainer landscapeItems = new WidgetContainer(this);
  
  protected Layout(LayoutManager manager, String id, String name) {
    this.id = id;
    this.name = name;
    this.manager = manager;
  }
  
  public final WidgetContainer[] getItemGroups() {
    return new WidgetContainer[] {portraitItems, landscapeItems};
  }
  
  /**
   * When this.orientation is non-zero, only a request of 2 gets the portrait container; e.g.
   * layout orientation 1 with a request of 0 gives landscape.
   */
  public final WidgetContainer getItemGroup(int orientation) {
    if(this.orientation == 0)
      return landscapeItems;
    return orientation == 2 ? portraitItems : landscapeItems;
  }
  
  public final JsonObject toConfig() {
    JsonObject json = new JsonObject();
    ConfigArray pCfg = portraitItems.toJson();
    ConfigArray lCfg = landscapeItems.toJson();
    
    json.put("pItems", pCfg);
    json.put("lItems", lCfg);
    json.put("id", id);
    json.put("name", name);
    json.put("gridSize", gridSize);
    json.put("password", password);
    json.put("showMixerMenu", showMixerMenu);
    json.put("ignoreOrientation", ignoreOrientation);
    json.put("orientation", orientation);
    json.put("behavior", behavior);
    return json;
  }
  
  public final void loadFrom(JsonObject o, Context main) {
    
    // Unlike setPassword, the stored value is taken as is, because toConfig already wrote the
    // hashed form; a missing key clears the password.
    password = o.getOr("password", null);
    gridSize = o.getOr("gridSize", gridSize);
    showMixerMenu = o.getOr("showMixerMenu", false);
    ignoreOrientation = o.getOr("ignoreOrientation", false);
    orientation = o.getOr("orientation", orientation);
    behavior = o.getOr("behavior", behavior);
    
    ActionRegistry actionReg = main.getRegistry();
    JsonObject[]cfg;
    ConfigArray legacy;
    
    // older files keep a single "items" list for both orientations
    if ((legacy = o.getArray("items")) != null) {
      o.put("lItems", legacy);
      o.put("pItems", legacy);
    }
    
    // Landscape is filled before portrait; a widget that addWidget rejects with ConfigException is
    // dropped, and the rest still load.
    if ((cfg = o.getObjects("lItems")) != null) {
      ElementFactory server = landscapeItems.getFactory(main);
      for (JsonObject widgetCfg : cfg) {
        Widget widget = server.createFromConfig(widgetCfg , actionReg);
        try {
          landscapeItems.addWidget(widget);
        } catch (ConfigException ex) {
          /* widget is skipped */
        }
      }
    }
    
    if ((cfg = o.getObjects("pItems")) != null) {
      ElementFactory server = portraitItems.getFactory(main);
      for (JsonObject widgetCfg: cfg) {
        Widget widget = server.createFromConfig(widgetCfg , actionReg);
        try {
          portraitItems.addWidget(widget);
        } catch (ConfigException ex) {
          /* widget is skipped */
        }
      }
    }
    
  }
  
  public final void setPassword(String password) {
    if (password == null) {
      this.password = null;
      return;
    }
    // Only the hash is kept; the plain text is never stored.
    this.password = PasswordHasher.hash(password);
  }
  
  public final boolean hasPassword() {
    if (password != null) {
      return true;
    }
    return false;
  }
  
  public final void clearItems(){
    portraitItems.reset();
    landscapeItems.reset();
  }
  
  /**
   * Landscape is searched first, so an id present in both containers returns the landscape widget;
   * returns null when neither container has it.
   */
  public final Widget findItem(String itemId) {
    Widget section;
    if ((section = landscapeItems.findWidget(itemId)) == null) {
      if ((section = portraitItems.findWidget(itemId)) == null) {
        return null;
      }
    }
    return section;
  }
  
}
