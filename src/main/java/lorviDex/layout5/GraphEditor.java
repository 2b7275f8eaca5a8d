package lorviDex.layout5;

import lorviDex.binding5.BoundsCalculator;
import lorviDex.binding5.ViewSource;
import lorviDex.binding5.Widget;
import lorviDex.config.ConfigException;
import lorviDex.config.JsonObject;
import lorviDex.element.Element;
import lorviDex.events.PairListener;
import lorviDex.geometry.Bounds;
import lorviDex.geometry.Coordinate;
import lorviDex.render.Settings;
import lorviDex.handle.HandleModes.SnapMode;
import lorviDex.notify.Notifier;
import lorviDex.popup.PopupWidget;
import lorviDex.report.ListUtil;
import lorviDex.xy.ResizableBox;
import lorviDex.screen.ScreenManager;
import lorviDex.task.BackgroundTask;
import lorviDex.tracks.ChannelGroup;
import lorviDex.util.Pair;
import lorviDex.widget.PanelSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An editor that displays a set of widgets and allows the widgets to be moved
 * and resized around.
 */
public final class GraphEditor extends GraphLayoutBase implements PairListener, ItemListener {

  /**
   * Copied to each box as handleMode when boxes are created or setSnapMode is called.
   */
  @SnapMode
  public int snapMode = 0;

  private boolean locked;
  public PairListener<Pair<ResizableBox, Widget>> listener;
  private List<Widget> pendingItems;

  public interface ModelModifier {
    void modify(Widget modelItem);
  }

  private final Set<ResizableBox> selectedItems = new HashSet<>();
  public ResizableBox groupItem;
  private boolean dragging;
  private final PopupWidget selectionBox = new PopupWidget(context, "selection");
  private final Coordinate dragStart = new Coordinate(0, 0);
  private ResizableBox clickedItem = null;
  private final UndoHistory history = new UndoHistory();
  private final PanelSettings panelSettings;

  public GraphEditor(ScreenManager sm, SnapGrid grid) {
    super(sm, grid);
    panelSettings = new PanelSettings(sm);
  }

  /**
   * Locked boxes forward input to their content; unlocked ones keep it so they can be dragged.
   */
  public final void setLocked(boolean locked) {
    this.locked = locked;
    for (Element re : children) {
      // if editing is locked, pass all input to the children. Otherwise prevent this
      // to allow moving around by dragging
      ((ResizableBox) re).forwardInput = locked;
    }
  }

  /**
   * Restore the model from the undo history and reload it.
   */
  public final void reload() {
    // With a group item present, the selection is cleared first and undo gets mode 2 instead of 1.
    int snapshotMode = 1;
    if (groupItem != null) {
      clearSelection();
      snapshotMode = 2;
    }
    history.undo(model, panelSettings.registry, snapshotMode);
    loadModel(model, layoutMode());
    // Width and height are 0 before the first layout.
    if (width > 0 && height > 0) {
      // this is false when initing data for the first time. For a reload
      // we want to update layout.
      layoutChildren();
    }
  }

  @Override
  public final void layoutChildren() {
    super.layoutChildren();
    // After the grid is recomputed, each box goes through setItemBounds so the model values are
    // rewritten against the new grid.
    if (gridSized) {
      for (Element re : children) {
        ResizableBox item = (ResizableBox) re;
        Bounds adjusted = new Bounds(item.x, item.y, item.width, item.height);
        setItemBounds(item, adjusted);
      }
    }
  }

  /**
   * Load a ViewSource model and use it to initialize child widgets.
   * Implementation is initiated in the background.
   * @param model the model holding the widgets
   * @param layoutMode the layout mode to use
   */
  @Override
  public final void loadModel(ViewSource model, int layoutMode) {
    // The model is assigned at once so later calls see it; the children are replaced in the
    // background.
    this.model = model;

    new BackgroundTask(() -> {
      layoutValid = false;
      removeChildren(children);
      // pendingItems is reordered alongside children by bringToFront and sendToBack.
      pendingItems = model.getEntries();
      addItems(pendingItems, layoutMode);
    }).execute();
  }

  /**
   * Each box gets the current snapMode, this editor as selection listener and the grid as snapper,
   * and is appended so the element order follows items.
   */
  private void addItems(List<Widget> items, int layoutMode) {
    new BackgroundTask(() -> {
      for (Widget wd : items) {
        Element elem = wd.createElement(context, true, layoutMode);
        ResizableBox re = new ResizableBox(context, elem, GraphEditor.this, wd);
        re.handleMode = snapMode;
        re.selectionListener = GraphEditor.this;
        re.snapper = grid;
        children.add(re);
      }
    }).execute();
  }

  /**
   * Clears the undo stack and the selection, then switches to grid mode 4 (160x80) and rewrites
   * every item's model bounds against that grid.
   */
  @Override
  public final void detach() {
    super.detach();
    history.stack.clear();
    clearSelection();
    grid.setGridMode(4);
    for (Element re : children) {
      ResizableBox item = (ResizableBox) re;
      Bounds adjusted = new Bounds(item.x, item.y, item.width, item.height);
      setItemBounds(item, adjusted);
    }
  }

  public final void setSnapMode(@SnapMode int snapMode) {
    this.snapMode = snapMode;
    for (Element re : children) {
      ((ResizableBox) re).handleMode = snapMode;
    }
  }

  /**
   * Add a child item to the model and to this view.
   * @param wd the widget to add
   */
  public final void addItem(Widget wd, boolean saveHistory) {
    if (saveHistory) {
      history.recordSnapshot(model);
    }

    try {
      model.addEntry(wd);
    }
    catch (ConfigException e) {
      Notifier.show(context, e.getMessage(), 0);
      return;
    }

    List<Widget> pending = new ArrayList();
    pending.add(wd);
    addItems(pending, layoutMode());

    // Width is 0 before the first layout.
    if (width > 0) {
      // this is false when initing data for the first time. For a "intersects" check
      // to pass we want to update layout.
      layoutChildren();
    }
  }

  /**
   * The end of children is drawn last and hit first, since touchDown searches from the end.
   */
  public final void bringToFront(Set<ResizableBox> subjects) {
    new BackgroundTask(() -> {
      history.recordSnapshot(model);
      for (ResizableBox re : subjects) {
        int index = children.indexOf(re);
        if (index != -1) {

          // move widget to end of list
          ListUtil.moveElement(children, index, children.size()-1);

          // move any pending bindings for this item as well
          int pending = pendingItems.indexOf(re.item);
          if (pending != -1) {
            ListUtil.moveElement(pendingItems, pending, pendingItems.size()-1);
          }
        }
      }
    }).execute();
  }

  public final void sendToBack(Set<ResizableBox> subjects) {
    new BackgroundTask(() -> {
      history.recordSnapshot(model);
      for (ResizableBox re : subjects) {
        int index = children.indexOf(re);
        if (index != -1) {
          // Index 0 is drawn first and hit last.
          ListUtil.moveElement(children, index, 0);

          // move any pending bindings for this item as well
          int pending = pendingItems.indexOf(re.item);
          if (pending != -1) {
            ListUtil.moveElement(pendingItems, pending, 0);
          }
        }
      }
    }).execute();
  }

  /**
   * Copies each widget through JSON with a fresh uuid, shifts the copies so their shared bounds
   * are centred, applies mod and adds each copy under the one snapshot taken here.
   */
  public final void modifyItems(List<Widget> subjects, ModelModifier mod) {
    new BackgroundTask(() -> {
      clearSelection();
      history.recordSnapshot(model);

      BoundsCalculator davinci = new BoundsCalculator();
      davinci.calculate(subjects);
      Bounds b = davinci.bounds;
      // E.g. bounds x 0.1 and width 0.4 give xref 0.3, so each copy moves by +0.2 and the set
      // spans 0.3 to 0.7.
      float xref = 0.5f - b.width * 0.5f;
      float yref = 0.5f - b.height * 0.5f;

      for (Widget mc : subjects) {
        JsonObject json = mc.toJson();
        var panel = model.createPanel(panelSettings.registry);
        Widget wd = panel.createFromConfig(json, panelSettings.registry.getRegistry());
        wd.renewIds();

        // shift the copy so that the bounds of all copies are centred
        float x = b.x - xref;
        float y = b.y - yref;
        wd.pos.x -= x;
        wd.pos.y -= y;

        mod.modify(wd);
        addItem(wd, false);
      }
    }).execute();
  }

  /**
   * Merges the subjects into one new ChannelGroup under a single undo snapshot.
   */
  public final void groupItems(Set<ResizableBox> subjects, boolean attachItem) {
    new BackgroundTask(() -> {

      // nothing to group
      if (subjects.isEmpty()) {
        return;
      }

      history.recordSnapshot(model);

      var panel = model.createPanel(panelSettings.registry);
      ChannelGroup cg = (ChannelGroup) panel.createPreset("group").getElement();

      BoundsCalculator davinci = new BoundsCalculator();

      // calculate the bounds box that encloses all items and remove items from model
      List<Widget> children = new ArrayList();
      List<Pair<Integer, ResizableBox>> indexed = new ArrayList();
      for (ResizableBox item: subjects) {
        indexed.add(new Pair<>(GraphEditor.this.children.indexOf(item), item));
      }

      // Sorting by current element index keeps the children's stacking order inside the group.
      Collections.sort(indexed, (a, b) -> {
        return a.first - b.first;
      });

      for (Pair<Integer, ResizableBox> pair : indexed) {
        Widget mc = pair.second.item;
        cg.addEntry(mc); // adds the element to the group
        children.add(mc);
      }

      davinci.calculate(children);

      Bounds bounds = davinci.bounds;
      cg.pos.x = bounds.x;
      cg.pos.y = bounds.y;
      cg.size.x = bounds.width;
      cg.size.y = bounds.height;

      // if necessary, transform items to their relative position in the group layout
      if (davinci.bounds.width != 0 && davinci.bounds.height != 0) {
        float x = -davinci.left.pos.x;
        float y = -davinci.top.pos.y;
        float width = 1 / davinci.bounds.width;
        float height = 1 / davinci.bounds.height;
        for (Widget mc : children) {
          mc.transform(x, y, width, height);
        }
      }

      // The snapshot from above already covers this removal.
      deleteItems(subjects, false);
      addItem(cg, false);

      // reference to the new group item
      if (attachItem) {
        groupItem = findItem(cg);
      }

    }).execute();
  }

  /**
   * Disassemble the provided ChannelGroup item and unroll its contained items
   * into individual widgets, removing the provided item in the process.
   *
   * @param item the item subject to disassembly.
   */
  public final void ungroup(ResizableBox item) {
    // Adds the children back as separate entries and boxes under one snapshot.
    new BackgroundTask(() -> {
      history.recordSnapshot(model);

      ChannelGroup cg = (ChannelGroup)item.item;
      BoundsCalculator davinci = new BoundsCalculator();
      davinci.bounds = new Bounds(cg.pos.x, cg.pos.y, cg.size.x, cg.size.y);

      // get the width and height values from group bounds and use these to transfer
      // the children item bounds from relative to absolute values
      float scaleX = davinci.bounds.width;
      float scaleY = davinci.bounds.height;
      // E.g. group x 0.2 with width 0.4 gives an offset of 0.5.
      float x = davinci.bounds.x/scaleX;
      float y = davinci.bounds.y/scaleY;
      for (Widget wd : cg.children) {
        wd.transform(x, y, scaleX, scaleY);
      }

      // remove the group item
      deleteItems(new HashSet<>(Collections.singleton(item)), false);


      // add all children from the group
      for (Widget wd : cg.children) {
        try {
          model.addEntry(wd);
        } catch (ConfigException e) {
          Notifier.show(context, e.getMessage(), 0);
        }
      }
      addItems(cg.children, layoutMode());
      if (width > 0) {
        // this is false when initing data for the first time. For a "intersects" check
        // to pass we want to update layout.
        layoutChildren();
      }

    }).execute();
  }

  /**
   * Delete an item from this editor layer. Item can be either an individual
   * widget or group widget.
   * @param item the item to delete
   */
  public final void deleteItem(ResizableBox item) {
    // Deleting the temporary group deletes the boxes of its children.
    if (item == groupItem) {
      deleteItems(getGroupItems(), true);
    }
    else {
      Set<ResizableBox> subjects = new HashSet<>();
      subjects.add(item);
      deleteItems(subjects, true);
    }
  }

  /**
   * Entries are removed from the model first, then boxes by their current index; boxes not in
   * children are skipped.
   */
  private void deleteItems(Set<ResizableBox> subjects, boolean doHistory) {
    if (doHistory) {
      history.recordSnapshot(model);
    }
    for (ResizableBox item : subjects) {
      model.removeEntry(item.item);
    }

    for (ResizableBox re : subjects) {
      int index = children.indexOf(re);
      if (index != -1) {
        super.removeItem(index);
      }
    }
  }

  /**
   * Rewrites the model values from the boxes' current bounds.
   */
  @Override
  protected final void refreshItems() {
    // move items so that they match updated model values
    for (int i = 0; i < children.size(); i++) {
      ResizableBox item = (ResizableBox) children.get(i);
      Bounds adjusted = new Bounds(item.x, item.y, item.width, item.height);
      setItemBounds(item, adjusted);
    }
  }

  @Override
  public final void setItemBounds(ResizableBox re, Bounds dst) {
    Widget wd = re.item;
    setItemPosition(re, new Coordinate(dst.x, dst.y));
    Coordinate newSize = new Coordinate(dst.width, dst.height);
    fitItem(wd, newSize);
    dst.width = newSize.x;
    dst.height = newSize.y;
  }

  @Override
  public final void setItemPosition(ResizableBox re, Coordinate dst) {
    Widget mc = re.item;
    // E.g. dst.x 300 with x 100 and width 800 gives 0.25.
    mc.pos.x = (dst.x - x) / width;
    mc.pos.y = (dst.y - y) / height;
  }

  @Override
  public final void recordMove(ResizableBox ri, Coordinate dst, Coordinate src) {
    history.push(new UndoHistory.PositionUndo(ri.item, dst, src));
  }

  @Override
  public final void draw(Settings dc, float partialTicks) {
    super.draw(dc, partialTicks);
    if (dragging) {
      dc.begin();
      selectionBox.draw(dc, partialTicks);
      dc.end();
    }
  }

  @Override
  public final boolean touchDown(int sx, int sy, int but, int clicks) {

    // Touches are ignored until a layout has run.
    if (!layoutValid) {
      return false;
    }

    if (locked) {
      // if editing is locked
      return super.touchDown(sx, sy, but, clicks);
    }

    dragging = false;
    // Searches from the end so the topmost box wins.
    for (int i = children.size() - 1; i >= 0; i--) {
      Element re = children.get(i);
      if (!re.touchDown(sx, sy, but, clicks)) {
        continue;
      }

      ResizableBox ri = (ResizableBox) re;
      if (ri != groupItem) {
        clearSelection();
      }

      clickedItem = ri;
      // An unlocked box keeps the touch for moving; a locked one falls through to start a drag
      // selection.
      if (!ri.item.locked) {
        return true;
      }
      break;
    }

    dragging = true;
    clearSelection();

    // commence selection of multiple items
    dragStart.x = sx;
    dragStart.y = sy;

    selectionBox.setBounds(sx, sy, 1, 1);

    dispatchTouchDown(sx, sy, but, clicks);
    return true;
  }

  /**
   * Also ungroups the temporary group, which records an undo snapshot in the background.
   */
  public final void clearSelection() {
    selectedItems.clear();
    for (Element re : children) {
      ((ResizableBox) re).highlighted = false;
    }
    if (groupItem != null) {
      ungroup(groupItem);
      groupItem = null;
    }
  }

  @Override
  public final boolean touchDragged(int screenX, int screenY, int button) {

    if (dragging) {
      // The box spans the drag start and current point in either direction.
      float minX = Math.min(dragStart.x, screenX);
      float minY = Math.min(dragStart.y, screenY);
      selectionBox.setBounds(minX, minY, Math.abs(screenX - dragStart.x), Math.abs(screenY - dragStart.y));

      Bounds b = new Bounds(selectionBox.x, selectionBox.y, selectionBox.width, selectionBox.height);
      if (b.width < 0) {
        b.x += b.width;
        b.width = -1 * b.width;
      }
      if (b.height < 0) {
        b.y += b.height;
        b.height = -1 * b.height;
      }

      for (Element re : children) {
        ResizableBox ri = (ResizableBox) re;
        if (!ri.item.locked) {
          // Edges are inclusive, so a box touching the selection counts as selected.
          if (b.x <= re.x + re.width && re.x <= b.x + b.width && b.y <= re.y + re.height && re.y <= b.y + b.height) {
            ri.highlighted = true;
            selectedItems.add(ri);
          }
          else {
            selectedItems.remove(ri);
            ri.highlighted = false;
          }
        }
      }

      // Once items are selected, the locked clicked box is released.
      if (clickedItem != null && selectedItems.size() > 0 && clickedItem.item.locked) {
        clickedItem.cancelTouch();
      }

      return true;
    }

    return super.touchDragged(screenX, screenY, button);
  }

  @Override
  public final boolean touchUp(int sx, int sy, int but, int clicks) {
    dragging = false;
    // More than one selected box becomes a temporary group; a single one is only unhighlighted.
    if (selectedItems.size() > 1) {
      groupItems(selectedItems, true);
      selectedItems.clear();
      if (groupItem != null) {
        groupItem.highlighted = true;
      }
    }
    else {
      for (ResizableBox re : selectedItems) {
        re.highlighted = false;
      }
    }
    return super.touchUp(sx, sy, but, clicks);
  }

  /**
   * Uses the same test as the choice between original and alternative values in layoutChildren.
   */
  private int layoutMode() {
    return active ? 2 : 1;
  }

  /**
   * Compares by identity and returns null when no box holds mc.
   */
  private ResizableBox findItem(Widget mc) {
    for (Element re : children) {
      ResizableBox ri = (ResizableBox) re;
      if (ri.item == mc) {
        return ri;
      }
    }
    return null;
  }

  public final List<Widget> collectModels(ResizableBox subject) {
    List<Widget> models = new ArrayList<>();
    if (subject == groupItem) {

      Set<ResizableBox> items = getGroupItems();
      for (ResizableBox re : items) {
        models.add(re.item);
      }
    }
    else {
      models.add(subject.item);
    }
    return models;
  }

  /**
   * Reads the group before clearSelection, which ungroups it and clears groupItem. A child with no
   * box adds null.
   */
  public final Set<ResizableBox> getGroupItems() {
    ChannelGroup cg = (ChannelGroup) groupItem.item;
    clearSelection();
    Set<ResizableBox> items = new HashSet<>();
    for(Widget mc: cg.children) {
      items.add(findItem(mc));
    }
    return items;
  }

  @Override
  public final void onPrepare(int eventType, Object event) {
    Pair<ResizableBox, Widget> entry = (Pair<ResizableBox, Widget>) event;

  }

  @Override
  public final void onProgress(int eventType, int progress, Object event) {
    Pair<ResizableBox, Widget> entry = (Pair<ResizableBox, Widget>) event;

  }

  /**
   * Only onEvent is forwarded to the listener.
   */
  @Override
  public final void onEvent(int eventType, Object event) {
    Pair<ResizableBox, Widget> entry = (Pair<ResizableBox, Widget>) event;
    if (this.listener != null) {
      this.listener.onEvent(eventType, entry);
    }
  }
}
