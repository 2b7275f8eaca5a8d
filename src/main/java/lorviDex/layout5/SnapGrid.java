/*
 * Divides a rectangle given to setBounds into a grid of cols by rows cells and snaps points and
 * bounds to the nearest cell corner within that rectangle. The column and row counts come from the
 * grid mode, and the cell sizes are derived from them. setBounds must run before snapping or
 * converting, since every conversion divides or multiplies by cellWidth and cellHeight.
 */
package lorviDex.layout5;

import lorviDex.geometry.Bounds;
import lorviDex.geometry.Coordinate;
import lorviDex.geometry.GridCell;

public final class SnapGrid implements BoundsAdjuster {

  public static final int CUSTOM_GRID = 5;

  public int cols;
  public int rows;
  public float cellWidth;
  public float cellHeight;
  private float originX;
  private float originY;
  float gridWidth;
  float gridHeight;
  public int gridMode = 1;

  public final void setGridMode(int mode) {
    gridMode = mode;
    switch (gridMode) {
      case 0:
        cols = 80;
        rows = 40;
        break;
      case 1:
        cols = 40;
        rows = 20;
        break;
      case 3:
        cols = 10;
        rows = 5;
        break;
      case 4:
        cols = 160;
        rows = 80;
        break;
      // Custom mode returns before the cell sizes are recomputed, so cellWidth and cellHeight keep
      // whatever the caller set, even after setBounds changes the area.
      case CUSTOM_GRID:
        return;

      default:
        cols = 20;
        rows = 10;
    }
    // For example, mode 1 on an 800 by 400 area gives cells 20 wide and 20 high.
    cellWidth = gridWidth/cols;
    cellHeight = gridHeight/rows;
  }

  public final void setBounds(float x, float y, float width, float height) {
    originX = x;
    originY = y;
    gridWidth = width;
    gridHeight = height;

    setGridMode(gridMode);
  }

  /**
   * Rounds the offset from the origin to the nearest cell multiple and clamps it to the area; with
   * 20-wide cells at origin 0, x 31 becomes 40 and x -15 becomes 0.
   */
  private Coordinate snapPoint(float xArg, float yArg) {
    float gx = Math.round((xArg-originX)/cellWidth)*cellWidth;
    float gy = Math.round((yArg-originY)/cellHeight)*cellHeight;
    return new Coordinate(originX + Math.min(gridWidth, Math.max(0, gx)), originY + Math.min(gridHeight, Math.max(0, gy)));
  }

  @Override
  public final Bounds adjustBounds(Bounds original, Bounds updated, int sideEffect) {
    Coordinate tl = snapPoint(updated.x, updated.y);
    Coordinate br = snapPoint(tl.x + updated.width, tl.y + updated.height);
    // Mode 1 keeps the requested size and shifts the snapped top-left back by the gap between that
    // size and the snapped size.
    if (sideEffect == 1) {
      float adjustedWidth = updated.width - (br.x-tl.x);
      float adjustedHeight = updated.height - (br.y-tl.y);
      tl.x -= adjustedWidth;
      tl.y -= adjustedHeight;
      return new Bounds(tl.x, tl.y, updated.width, updated.height);
    }

    // make sure we do not snap to a position outside the parent, this can happen
    // when resizing off the left or top edge
    float hackedX = Math.max(originX - updated.x, 0);
    float hackedY = Math.max(originY - updated.y, 0);
    // A positive hackedX is how far updated.x lies left of the origin; the right edge is
    // re-snapped with that overhang taken off the width.
    if (hackedX > 0) {
      Coordinate hacked = snapPoint(tl.x + updated.width-hackedX,tl.y);
      br.x = hacked.x;
    }
    if (hackedY > 0) {
      Coordinate hacked = snapPoint(tl.x, tl.y + updated.height-hackedY);
      br.y = hacked.y;
    }

    return new Bounds(tl.x, tl.y, br.x-tl.x, br.y-tl.y);
  }

  /**
   * With wantSize the result is a width and height; otherwise the origin is added to give a
   * position.
   */
  public final Coordinate cellToPoint(int col, int row, boolean wantSize) {
    Coordinate point = new Coordinate(col*cellWidth, row*cellHeight);
    if (wantSize) {
      return point;
    }

    point.x += originX;
    point.y += originY;
    return point;
  }

  public final Coordinate cellToPoint(GridCell cell, boolean wantSize) {
    return cellToPoint(cell.col, cell.row, wantSize);
  }

  /** The same for a cell given as column x and row y. */
  public final Coordinate cellToPoint(lorviDex.geom.CellIndex cell, boolean wantSize) {
    return cellToPoint(cell.x, cell.y, wantSize);
  }

  /**
   * The origin is not subtracted, so 45 with 20-wide cells gives column 2 whatever the origin.
   */
  public final GridCell pointToCell(float x, float y) {
    return new GridCell(Math.round(x/cellWidth), Math.round(y/cellHeight));
  }

}
