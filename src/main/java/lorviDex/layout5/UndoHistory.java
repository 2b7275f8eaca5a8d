/*
 * Keeps an undo stack of at most 50 actions: full snapshots of a ViewSource's widgets as JSON, and
 * single widget moves. undo pops a number of actions and applies them to the same ViewSource,
 * using the ProjectSession's registry to rebuild widgets from snapshots.
 */
package lorviDex.layout5;

import lorviDex.geometry.Coordinate;
import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigException;
import lorviDex.config.JsonObject;
import lorviDex.binding5.ViewSource;
import lorviDex.binding5.Widget;
import lorviDex.presets2.ElementFactory;
import lorviDex.project2.ProjectSession;
import lorviDex.registry.ActionRegistry;

import java.util.Stack;

public final class UndoHistory {
  
  final Stack<UndoAction> stack = new Stack<>();
  
  public final void recordSnapshot(ViewSource source) {
    ConfigArray items = new ConfigArray();
    for (Widget section : source.getEntries()) {
      items.add(section.toJson());
    }
    
    push(new ItemsUndo(items));
  }
  
  final void push(UndoAction action) {
    // At 50 entries the oldest, at index 0 of the Stack, is dropped before the push.
    if (stack.size() >= 50) {
      stack.remove(0);
    }
    stack.push(action);
  }
  
  public final void undo(ViewSource source, ProjectSession session, int size) {
    while (--size >= 0) {
      if (stack.empty()) {
        return;
      }
      
      UndoAction action = stack.pop();
      // Snapshots replace all widgets, so among the popped snapshots only the last one is applied,
      // or the one that empties the stack; non-batch actions always apply. E.g. size 3 with three
      // snapshots on top of a stack of five: the first two pops are skipped, and the third is
      // applied.
      if (stack.empty() || !action.isBatch() || size <= 0) {
        action.apply(source, session);
      }
    }
  }
  
  interface UndoAction {
    
    void apply(ViewSource source, ProjectSession session);
    
    boolean isBatch();
    
  }
  
  static final class ItemsUndo implements UndoAction {
    
    private final ConfigArray items;
    
    ItemsUndo(ConfigArray items) {
      this.items = items;
    }
    
    @Override
    public final void apply(ViewSource source, ProjectSession session) {
      ActionRegistry registry = session.getRegistry();
      
      // Existing entries are cleared first; a widget whose config throws ConfigException is left
      // out.
      source.reset();
      JsonObject[] widgets = items.toArray();
      for (JsonObject o : widgets) {
        ElementFactory factory = source.createPanel(session);
        Widget section;
        
        try {
          section = factory.createFromConfig(o, registry);
          source.addEntry(section);
        } catch (ConfigException ex) {
          /* widget is skipped */
        }
      }
    }
    
    @Override
    public final boolean isBatch() {
      return true;
    }
    
  }
  
  static final class PositionUndo implements UndoAction {
    
    Coordinate originalPos;
    Coordinate originalSize;
    Coordinate targetPos;
    Coordinate targetSize;
    
    /**
     * Records copies of the widget's current position and size; apply later sets the target values
     * on the widget that matches this recorded geometry.
     */
    public PositionUndo(Widget section, Coordinate pos, Coordinate size) {
      originalPos = new Coordinate(section.pos);
      originalSize = new Coordinate(section.size);
      targetPos = pos;
      targetSize = size;
    }
    
    @Override
    public final void apply(ViewSource source, ProjectSession session) {
      for (Widget section : source.getEntries()) {
        // Only the first widget with matching size and position is changed, and with no match
        // nothing happens; matching by geometry means the widget need not be the recorded object.
        if (section.size.matches(originalSize) && section.pos.matches(originalPos)) {
          section.size.set(targetSize);
          section.pos.set(targetPos);
          break;
        }
      }
    }
    
    @Override
    public final boolean isBatch() {
      return false;
    }
    
  }
  
}
