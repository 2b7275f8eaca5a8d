package lorviDex.layout5;

import lorviDex.binding5.ViewSource;
import lorviDex.binding5.Widget;
import com.badlogic.gdx.graphics.Cursor;
import lorviDex.element.Element;
import lorviDex.geometry.Coordinate;
import lorviDex.geometry.GridCell;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * Places one child element per Widget entry of a ViewSource, converting model values (fractions of
 * this widget's size, or grid cells) to screen bounds.
 */
public class GraphLayoutBase extends BaseWidget {

  protected final SnapGrid grid;
  protected ViewSource model;

  protected boolean gridSized;

  public GraphLayoutBase(ScreenManager sm, SnapGrid grid) {
    super(sm);
    this.grid = grid;
  }

  /**
   * Elements are created in entry order; layoutChildren pairs elements and entries by index, so
   * the two lists must stay the same length and order.
   */
  public void loadModel(ViewSource model, int layoutMode) {
    detach();
    layoutValid = false;
    children.clear();
    this.model = model;
    for (Widget w : model.getEntries()) {
      addChild(w.createElement(context, false, layoutMode));
    }
  }

  /**
   * The index must be in range; the removed element is detached and disposed, so it must not be
   * reused.
   */
  public final void removeItem(int index) {
    Element re = (children.remove(index));
    re.detach();
    re.dispose();
  }

  @Override
  public void layoutChildren() {
    grid.setBounds(x, y, width, height);
    // When the model reports an intersection, only the existing items are refreshed and the full
    // recomputation below is skipped.
    if (model.intersects(children, x, y, width, height)) {
      refreshItems();
      layoutValid = true;
      return;
    }

    // when the widget is not active, use the primary position and size values of the item model
    boolean useOriginal = !active;

    int index = 0;
    gridSized = false;
    for (Widget wd : model.getEntries()) {
      Coordinate point;
      Coordinate size;

      // An entry with all-zero position and size counts as unplaced, so it is placed from
      // anchor/span or cell data instead.
      if (wd.pos.x == 0 && wd.pos.y == 0 && wd.size.x == 0 && wd.size.y == 0) {
        if (useOriginal) {

          if (wd.portraitIntSize.x == 0 && wd.portraitIntSize.y == 0 && wd.portraitSize.x == 0 && wd.portraitSize.y == 0) {
            Coordinate[] items = wd.getPresetSizes();
            fitItem(wd, items[0]);
          }

          // Anchor and span are fractions of this widget, e.g. anchor.x 0.25 with x 0 and width
          // 800 gives 200.
          point = new Coordinate(x + wd.portraitPos.x * width, y + wd.portraitPos.y * height);
          size = new Coordinate(wd.portraitSize.x * width, wd.portraitSize.y * height);

          // view model may not use spans, try to interpret location/size from row/col
          // data
          if (size.x == 0 || size.y == 0) {
            // The grid is sized at most once per pass; gridSized is reset before the loop.
            if (!gridSized) {

              // for row and col values do the same as for span, i.e find largest items
              // and adjust grid from them

              int maxCol = 0;
              int maxRow = 0;
              for (Widget m : model.getEntries()) {
                // The far edge in cells is cell plus span, e.g. col 30 with span 15 reaches 45.
                maxCol = Math.max(maxCol, m.portraitIntPos.x + m.portraitIntSize.x);
                maxRow = Math.max(maxRow, m.portraitIntPos.y + m.portraitIntSize.y);
              }

              // if some values are very large, scale down to make them more easily editable
              // and display more useful
              if (maxCol > (width*10)) {
                maxCol = (int) (width);
              }
              if (maxRow > height*10) {
                maxRow = (int) height;
              }

              // make row and col values to be viewable by making sure they are at least this
              // large
              GridCell maxCell = new GridCell(maxCol, maxRow);
              // The grid has at least 40x20 cells; with gridWidth 800 and 40 cols each cell is 20
              // wide.
              grid.cols = Math.max(40, maxCell.col);
              grid.rows = Math.max(20, maxCell.row);
              grid.cellWidth = grid.gridWidth / grid.cols;
              grid.cellHeight = grid.gridHeight / grid.rows;
              // CUSTOM_GRID makes setGridMode return early, so these counts and cell sizes survive
              // later setBounds calls.
              grid.gridMode = SnapGrid.CUSTOM_GRID;
              gridSized = true;
            }

            point = grid.cellToPoint(wd.portraitIntPos, false);
            size = grid.cellToPoint(wd.portraitIntSize, true);
          }
        }

        // otherwise use the alternative values, falling back to the alternative cell values
        else {
          // if neither the alternative size nor the alternative cell span is set
          if (wd.landscapeIntSize.x == 0 && wd.landscapeIntSize.y == 0 && wd.landscapeSize.x == 0 && wd.landscapeSize.y == 0) {
            Coordinate[] items = wd.getPresetSizes();
            // Inactive layouts size from the last handle; active layouts use the first.
            fitItem(wd, items[items.length -1]);
          }

          point = new Coordinate(x + wd.landscapePos.x * width, y + wd.landscapePos.y * height);
          size = new Coordinate(wd.landscapeSize.x * width, wd.landscapeSize.y * height);

          // view model may not use spans, try to interpret location/size from row/col
          // data
          if (size.x == 0 || size.y == 0) {
            point = grid.cellToPoint(wd.landscapeIntPos, false);
            size = grid.cellToPoint(wd.landscapeIntSize, true);
          }
        }
      }

      else {
        // if item model does not have Size set then calculate one

        if (wd.size.x == 0 && wd.size.y == 0) {
					Coordinate[] items = wd.getPresetSizes();
          fitItem(wd, useOriginal ? items[0] : (items.length == 1 ? items[0] : items[1]));
        }

        point = new Coordinate(x + wd.pos.x * width, y + wd.pos.y * height);
        size = new Coordinate(wd.size.x * width, wd.size.y * height);
      }

      // Assumes exactly one element per entry in the same order.
      children.get(index++).setBounds(point.x, point.y, size.x, size.y);
    }
    layoutValid = true;
  }

  protected void refreshItems() {
    // do nothing, subclass should implement if needed
  }

  /**
   * Sizes wd from coord in whole cells, clamped between the widget's default size (at least 1
   * cell) and its max size, and stores it as fractions of this widget. E.g. 5 cols of width 20 in
   * an 800-wide widget gives 0.125. If clamping changed the cell, coord is overwritten in place
   * with the clamped extent.
   */
  public final void fitItem(Widget wd, Coordinate coord) {
    // check if model has defined some minimum and maximum size
    Coordinate min = wd.getDefaultSize();
    Coordinate max = wd.getMaxSize();
    GridCell minCell = grid.pointToCell(min.x, min.y);
    GridCell maxCell = grid.pointToCell(max.x, max.y);
    minCell.col = Math.max(1, minCell.col);
    minCell.row = Math.max(1, minCell.row);
    GridCell wrapped = grid.pointToCell(coord.x, coord.y);
    int col = Math.max(minCell.col, Math.min(maxCell.col, wrapped.col));
    int row = Math.max(minCell.row, Math.min(maxCell.row, wrapped.row));

    // as default is uses the clicked position (end of drag) to place item size
    // however if this position is outside the max bounds then adjust the position
    // to be inside bounds

    Coordinate wc = grid.cellToPoint(col, row, false);
    wd.size.x = (wc.x - x) / width;
    wd.size.y = (wc.y - y) / height;
    if (col != wrapped.col || row != wrapped.row) {
      wc = grid.cellToPoint(col, row, true);
      coord.x = wc.x;
      coord.y = wc.y;
    }
  }

  @Override
  public final Cursor getCursor() {
    return null;
  }

}
