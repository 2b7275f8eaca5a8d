/*
 * Wraps a delegate element in an edit frame that moves or resizes the widget item by touch, or
 * hands input straight to the delegate when forwardInput is set. touchDown picks a handle code and
 * snapshots the item; touchDragged turns pointer deltas into bounds that setSavedBounds and
 * updateBounds snap through snapper and report to dragHandler; touchUp finalises and records the
 * move. Taps and long presses from gestureHandler instead select the box through selectionListener
 * and make the rest of that touch ignored. Drag state set in touchDown is read by every later
 * touch call.
 */
package lorviDex.xy;

import lorviDex.screen.ScreenManager;
import lorviDex.util.Pair;
import lorviDex.element.Element;
import lorviDex.ajf.ColorUtils;
import lorviDex.render.Settings;
import lorviDex.geometry.Bounds;
import lorviDex.geometry.Coordinate;
import lorviDex.au.Rect;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.vl.Interactive;
import lorviDex.xz.Modes;
import lorviDex.gesture.Gestures;
import lorviDex.events.PairListener;
import lorviDex.binding5.Widget;
import lorviDex.layout5.BoundsAdjuster;
import lorviDex.layout5.ItemListener;
import lorviDex.layout5.GraphEditor;

/**
 * A widget for resizing and moving selected widgets.
 */
public final class ResizableBox
    extends Element
    implements Interactive, ClickListener
{
    /* The child view shown inside the box. */
    private final Element delegate;

    /* Receives the position and bounds changes of this box. */
    private final ItemListener dragHandler;

    /* The bounds of the four corner touch handles. */
    private final Bounds topLeftHandle = new Bounds();
    private final Bounds bottomLeftHandle = new Bounds();
    private final Bounds topRightHandle = new Bounds();
    private final Bounds bottomRightHandle = new Bounds();

    /* Colors for the resize and move handles. */
    private final float resizeColor, moveColor;

    /* Handle the tap/long click touch events. */
    private final Gestures gestureHandler = new Gestures(this, this, this);
    /**
     * Copies of item.pos and item.size taken at touch down, passed unchanged to recordMove when
     * the touch ends.
     */
    private Coordinate startBounds, endBounds;

    /* Set after a click or long click so that the rest of the touch is ignored. */
    private boolean ignoreNextClick;

    /* The handle being dragged, 0 when the whole box is moved. */
    private int activeHandle = 0;

    /* Whether we forward input events to our {@link #delegate}. */
    public boolean forwardInput;

    /* The saved bounds before the last update. */
    private float savedX, savedY, savedWidth, savedHeight;

    /* The touch-down position, used to cancel long presses. */
    private float pressX, pressY;

    /* The touch-down position that drag deltas are measured from. */
    private float anchorX, anchorY;

    /* The size at touch down. */
    private float originalWidth, originalHeight;

    /**
     * Draw an extra frame in the resize color.
     */
    public boolean highlighted;

    /**
     * 0 picks the corner handles, 1 picks one of nine resize regions, 2 only moves the box.
     */
    @Modes.Handle
    public int handleMode = 0;

    /* Listen for widget selections. */
    public PairListener<Pair<ResizableBox, Widget>> selectionListener;

    /* Adjusts the bounds while dragging. */
    public BoundsAdjuster snapper;

    /* The item shown in this box. */
    public final Widget item;

    /**
     * The GraphEditor is kept as the ItemListener that receives bounds changes and the recorded
     * move.
     */
    public ResizableBox(final ScreenManager screen, final Element delegate, final GraphEditor dragHandler, final Widget widget) {
        super(screen);

        this.delegate = delegate;
        this.dragHandler = dragHandler;
        this.item = widget;

        resizeColor = ColorUtils.encode(theme.styles.getEntry("resize-handle").getColor("color"));
        moveColor = ColorUtils.encode(theme.styles.getEntry("move-handle").getColor("color"));
    }

    @Override
    public final boolean onScroll(final float amountX, final float amountY) {
        return delegate.onScroll(amountX, amountY);
    }

    @Override
    public final void unbind() {
        delegate.unbind();
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        delegate.invalidate();
    }

    @Override
    public final Coordinate getPosition() {
        return delegate.getPosition();
    }

    /**
     * Size setters go to the delegate only, while setBounds below updates both this box and the
     * delegate; the corner handles are recomputed only in layout.
     */
    @Override
    public final void setWidth(final float w) {
        delegate.setWidth(w);
    }

    @Override
    public final void setHeight(final float h) {
        delegate.setHeight(h);
    }

    @Override
    public final void setSize(final float w, final float h) {
        delegate.setSize(w, h);
    }

    @Override
    public final void setBounds(final float x_, final float y_, final float w, final float h) {
        super.setBounds(x_, y_, w, h);
        delegate.setBounds(x_, y_, w, h);
    }

    @Override
    public final void layout() {
        // Each corner handle is a square 15 units wide inside the box, in the same coordinates as
        // x and y; with unit 1 and a box at (0, 0, 100, 60) the bottom-right handle is (85, 45,
        // 15, 15).
        final float handleSize = 15 * Dimens.unit;

        topLeftHandle.x = x;
        topLeftHandle.y = y;
        topLeftHandle.width = handleSize;
        topLeftHandle.height = handleSize;

        bottomLeftHandle.x = x;
        bottomLeftHandle.y = y + height - handleSize;
        bottomLeftHandle.width = handleSize;
        bottomLeftHandle.height = handleSize;

        topRightHandle.x = x + width - handleSize;
        topRightHandle.y = y;
        topRightHandle.width = handleSize;
        topRightHandle.height = handleSize;

        bottomRightHandle.x = x + width - handleSize;
        bottomRightHandle.y = y + height - handleSize;
        bottomRightHandle.width = handleSize;
        bottomRightHandle.height = handleSize;
    }

    @Override
    public final void draw(final Settings settings, final float delta) {
        delegate.draw(settings, delta);

        // Locked items and forwarding boxes show only the delegate, with no frame or handles.
        if (item.locked || forwardInput)
            return;

        settings.setColor(handleMode == 1 ? resizeColor : moveColor);
        drawBorder(settings, x, y, width, height, Dimens.unit);

        if (highlighted) {
            settings.setColor(resizeColor);
            drawBorder(settings, x, y, width, height, 1.5F * Dimens.unit);
        }

        // Corner handles are drawn only in handleMode 0, in the last color set: the move color, or
        // the resize color when highlighted.
        if (handleMode != 0)
            return;

        drawBorder(settings, topLeftHandle.x, topLeftHandle.y, topLeftHandle.width, topLeftHandle.height, Dimens.unit);
        drawBorder(settings, bottomLeftHandle.x, bottomLeftHandle.y, bottomLeftHandle.width, bottomLeftHandle.height, Dimens.unit);
        drawBorder(settings, topRightHandle.x, topRightHandle.y, topRightHandle.width, topRightHandle.height, Dimens.unit);
        drawBorder(settings, bottomRightHandle.x, bottomRightHandle.y, bottomRightHandle.width, bottomRightHandle.height, Dimens.unit);
    }

    @Override
    public final boolean onCancel() {
        // Cancel pending long presses.
        gestureHandler.cancel();
        return true;
    }

    /**
     * In forwarding mode each raw input event goes to the delegate; otherwise the base Element
     * handling runs.
     */
    @Override
    public final boolean touchDown(final int x_, final int y_, final int pointer, final int button) {
        if (forwardInput)
            return delegate.touchDown(x_, y_, pointer, button);

        return super.touchDown(x_, y_, pointer, button);
    }

    @Override
    public final boolean touchDragged(final int x_, final int y_, final int pointer) {
        if (forwardInput)
            return delegate.touchDragged(x_, y_, pointer);

        return super.touchDragged(x_, y_, pointer);
    }

    @Override
    public final boolean touchUp(final int x_, final int y_, final int pointer, final int button) {
        if (forwardInput)
            return delegate.touchUp(x_, y_, pointer, button);

        return super.touchUp(x_, y_, pointer, button);
    }

    @Override
    public final boolean mouseMoved(final int x_, final int y_) {
        if (forwardInput)
            return delegate.mouseMoved(x_, y_);

        return super.mouseMoved(x_, y_);
    }

    /**
     * Outside forwarding mode the box reports no hit, whatever the point.
     */
    @Override
    public final boolean hitTest(final float x_, final float y_) {
        if (forwardInput)
            return delegate.hitTest(x_, y_);

        return false;
    }

    @Override
    public final void setFocused(final boolean focus) {
        if (forwardInput) {
            delegate.setFocused(focus);
            return;
        }

        super.setFocused(focus);
    }

    /**
     * Focusability always comes from the delegate, whether or not input is forwarded.
     */
    @Override
    public final boolean isFocusable() {
        return delegate.isFocusable();
    }

    /**
     * Chooses the handle for the touch, then snapshots the item and pointer so touchDragged and
     * touchUp can measure the drag.
     */
    @Override
    public final boolean touchDown(final float x_, final float y_, final int pointer) {
        // Handle codes: 0 moves the box, 1 left edge, 2 right edge, 3 top, 4 bottom, 5 top-left, 6
        // bottom-left, 7 top-right, 8 bottom-right; handleMode 2 always leaves 0.
        activeHandle = 0;
        if (handleMode != 2) {
            // x_ and y_ are relative to the box, so adding this.x and this.y gives the point in
            // the coordinates of the handles and regions.
            float x = x_ + this.x, y = y_ + this.y;

            if (handleMode == 1) {
                // Splits the box into a 3 by 3 grid; the centre cell is not tested, so touching it
                // keeps code 0 and moves the box. With width 90 and height 60, a touch at (75, 30)
                // relative to the box lands in rightBottom, the right cell of the middle row,
                // giving 2.
                float w3 = width / 3, h3 = height / 3;
                Rect topLeft = new Rect(this.x, this.y, this.x + w3, this.y + h3);
                Rect topCenter = new Rect(topLeft.right, topLeft.top, topLeft.right + w3, topLeft.bottom);
                Rect rightTop = new Rect(topCenter.right, topLeft.top, topCenter.right + w3, topLeft.bottom);
                Rect leftCenter = new Rect(topLeft.left, topLeft.bottom, topLeft.right, topLeft.bottom + h3);
                Rect rightBottom = new Rect(rightTop.left, rightTop.bottom, rightTop.right, rightTop.bottom + h3);
                Rect leftBottom = new Rect(topLeft.left, leftCenter.bottom, topLeft.right, leftCenter.bottom + h3);
                Rect bottomCenter = new Rect(topCenter.left, leftBottom.top, topCenter.right, leftBottom.bottom);
                Rect rightCenter = new Rect(rightTop.left, leftBottom.top, rightTop.right, leftBottom.bottom);

                // By position, rightBottom is the middle-right cell and rightCenter the
                // bottom-right cell, while leftCenter and leftBottom are the middle-left and
                // bottom-left cells.
                if (topLeft.contains(x, y))
                    activeHandle = 5;
                else if (topCenter.contains(x, y))
                    activeHandle = 3;
                else if (rightTop.contains(x, y))
                    activeHandle = 7;
                else if (leftCenter.contains(x, y))
                    activeHandle = 1;
                else if (rightBottom.contains(x, y))
                    activeHandle = 2;
                else if (leftBottom.contains(x, y))
                    activeHandle = 6;
                else if (bottomCenter.contains(x, y))
                    activeHandle = 4;
                else if (rightCenter.contains(x, y))
                    activeHandle = 8;
            }
            else {
                float centerX = x, centerY = y;
                float touchSize = 3 * Dimens.unit;

                // The first handle within isNear's tolerance wins, which decides the code when
                // handles overlap on a small box.
                if (topLeftHandle.isNear(centerX, centerY, touchSize))
                    activeHandle = 5;
                else if (bottomLeftHandle.isNear(centerX, centerY, touchSize))
                    activeHandle = 6;
                else if (topRightHandle.isNear(centerX, centerY, touchSize))
                    activeHandle = 7;
                else if (bottomRightHandle.isNear(centerX, centerY, touchSize))
                    activeHandle = 8;
            }
        }

        // Keep copies of the item's values from before the drag.
        startBounds = new Coordinate(item.pos);
        endBounds = new Coordinate(item.size);

        ignoreNextClick = false;
        // Press point and drag anchor both start at the touch point; pressX/pressY decide
        // long-press cancelling and anchorX/anchorY the drag delta.
        pressX = x_;
        anchorX = x_;
        pressY = y_;
        anchorY = y_;
        // The size at touch down lets right and bottom edges be sized from the total drag.
        originalWidth = width;
        originalHeight = height;

        gestureHandler.start();

        return true;
    }

    @Override
    public final void touchDragged(final float x_, final float y_) {
        // Once a click or long click has fired, the rest of the touch changes nothing.
        if (ignoreNextClick)
            return;

        // Cancel long-presses when dragging.
        if (Math.abs(x_ - pressX) >= Dimens.unit || Math.abs(y_ - pressY) >= Dimens.unit) {
            gestureHandler.cancel();
        }

        // Block resizing of locked items.
        if (item.locked)
            return;

        // Because x_ is relative to the box, an edge that moves the origin sees only the step
        // since the last event and adjusts the current size, while an edge that keeps the origin
        // sees the total drag and adjusts the size from touch down. Moving a box at x 100 with
        // anchor 10, a pointer at absolute 115 gives delta 5 and x 105; at 120 it gives local 15,
        // delta 5 again, and x 110, before snapping.
        float deltaX = x_ - anchorX;
        float deltaY = y_ - anchorY;

        if (activeHandle == 0) {
            setSavedBounds(x + deltaX, y + deltaY, width, height);
            return;
        }

        switch (activeHandle) {
            case 1:
                // Left edge: the origin follows the pointer and the width shrinks by the same
                // step, so the right edge stays put.
                setSavedBounds(x + deltaX, y, width - deltaX, height);
            break;

            case 2:
                setSavedBounds(x, y, originalWidth + deltaX, height);
            break;

            case 3:
                setSavedBounds(x, y + deltaY, width, height - deltaY);
            break;

            case 4:
                setSavedBounds(x, y, width, originalHeight + deltaY);
            break;

            case 5:
                // Top-left moves both coordinates of the origin and shrinks both sides by the
                // step.
                setSavedBounds(x + deltaX, y + deltaY, width - deltaX, height - deltaY);
            break;

            case 6:
                setSavedBounds(x + deltaX, y, width - deltaX, originalHeight + deltaY);
            break;

            case 7:
                setSavedBounds(x, y + deltaY, originalWidth + deltaX, height - deltaY);
            break;

            case 8:
                // Bottom-right keeps the origin and grows both sides by the total drag since touch
                // down.
                setSavedBounds(x, y, originalWidth + deltaX, originalHeight + deltaY);
            break;
        }
    }

    @Override
    public final void touchUp(final float x_, final float y_, final int pointer) {
        // Released before the click check, so the gesture handler ends even when the touch was a
        // click.
        gestureHandler.release();

        // A click or long click already handled this touch.
        if (ignoreNextClick) {
            ignoreNextClick = false;
            return;
        }

        // Without a snapper, or for a locked item, the drag is not finalised and nothing is
        // reported.
        if (snapper == null || item.locked)
            return;

        // Report the new position after a move.
        if (activeHandle == 0)
            dragHandler.setItemPosition(this, new Coordinate(x, y));

        // Finalize dragging at the end of the mouse/touch interaction.
        updateBounds();

        // Reports the position and size taken at touch down.
        dragHandler.recordMove(this, startBounds, endBounds);
        activeHandle = 0;
    }

    /**
     * Applies a drag step to this box only, since super.setBounds skips the delegate, after saving
     * the previous bounds; snapping and reporting run only when the bounds actually changed.
     */
    private void setSavedBounds(float x_, float y_, float width_, float height_) {
        savedX = x;
        savedY = y;
        savedWidth = width;
        savedHeight = height;

        super.setBounds(x_, y_, width_, height_);

        if (savedX == x_ && savedY == y_ && savedWidth == width_ && savedHeight == height_)
            return;

        updateBounds();
    }

    /**
     * Runs the change from the saved bounds to the current ones through the snapper, tells
     * dragHandler, then applies the result to the box and, only where it differs, to the delegate.
     */
    private void updateBounds() {
        Bounds newBounds;

        // Mode 1 marks a whole-box move and 0 a resize.
        if (activeHandle == 0)
            newBounds = snapper.adjustBounds(new Bounds(savedX, savedY, savedWidth, savedHeight), new Bounds(x, y, width, height), 1);
        else
            newBounds = snapper.adjustBounds(new Bounds(savedX, savedY, savedWidth, savedHeight), new Bounds(x, y, width, height), 0);

        dragHandler.setItemBounds(this, newBounds);

        super.setBounds(newBounds.x, newBounds.y, newBounds.width, newBounds.height);

        if (delegate.x != newBounds.x || delegate.y != newBounds.y || delegate.width != newBounds.width || delegate.height != newBounds.height)
            delegate.setBounds(newBounds.x, newBounds.y, newBounds.width, newBounds.height);
    }

    @Override
    public final void onClick(int pointer) {
        // Makes the following touchUp skip finalising the drag.
        ignoreNextClick = true;
        // Event id 0 carries the box and its item; taps select even locked items.
        if (selectionListener != null)
            selectionListener.onEvent(0, new Pair<ResizableBox, Widget>(this, item));
    }

    @Override
    public final void onLongClick(int pointer) {
        // Long presses on locked items neither select the box nor set ignoreNextClick.
        if (item.locked)
            return;

        ignoreNextClick = true;
        if (selectionListener != null)
            selectionListener.onEvent(0, new Pair<ResizableBox, Widget>(this, item));
    }
}
