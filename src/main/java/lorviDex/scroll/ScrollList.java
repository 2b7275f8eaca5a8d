package lorviDex.scroll;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.ui.LongClickListener;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of items that scrolls vertically: by dragging (a drag longer than a few pixels takes
 * the touch away from the item it started on), by the scroll wheel or by {@link #scrollTo}. Each
 * item gets its preferred height, or the standard item height when it has none. A press held on
 * an item goes to the {@link #listener} with the index of the item.
 */
public class ScrollList extends BaseWidget {

    public LongClickListener listener;
    protected final List<Element> items = new ArrayList<>();
    /** How far the content is scrolled up, 0 or more. */
    protected float scrollY;
    protected float contentHeight;
    protected float marginTop, marginBottom, marginLeft, marginRight;
    protected boolean editing;
    /** Gap between two items. */
    protected float spacing;

    private int touchPointer = -1;
    private float touchStartY, lastY;
    private long touchStartTime;
    private boolean dragging;

    public ScrollList(ScreenManager context) {
        super(context);
    }

    // Items

    public <T extends Element> T addItem(T item) {
        items.add(item);
        addChild(item);
        invalidate();
        return item;
    }

    public boolean removeItem(Element item) {
        items.remove(item);
        invalidate();
        return removeChild(item);
    }

    public void clearItems() {
        removeChildren(items);
        items.clear();
        scrollY = 0.0f;
        invalidate();
    }

    public List<Element> getItemElements() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public int indexOf(Element item) {
        return items.indexOf(item);
    }

    // Settings

    public void setMargins(int top, int bottom, int left, int right) {
        marginTop = top;
        marginBottom = bottom;
        marginLeft = left;
        marginRight = right;
        invalidate();
    }

    /**
     * Sets the margins around the rows: top, left and right, and room below the last row.
     */
    public void layoutRows(int topPad, int horizontalPad, int footerPad, int rightPad) {
        marginTop = topPad;
        marginLeft = horizontalPad;
        marginBottom = footerPad;
        marginRight = rightPad;
        invalidate();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        invalidate();
    }

    // Scrolling

    public float getMaxScroll() {
        return Math.max(0.0f, contentHeight - height);
    }

    public void setScroll(float scroll) {
        float s = Math.max(0.0f, Math.min(getMaxScroll(), scroll));
        if (s != scrollY) {
            scrollY = s;
            placeItems();
        }
    }

    public float getScroll() {
        return scrollY;
    }

    public void scrollBy(float dy) {
        setScroll(scrollY + dy);
    }

    /**
     * Scrolls so that the item is offset below the top, plus the padding.
     */
    public void scrollTo(int index, int offset, int padding) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        validate();
        float itemTop = items.get(index).y - y + scrollY;
        setScroll(itemTop - offset - padding);
    }

    /**
     * Scrolls just enough to show the whole item.
     */
    public void scrollTo(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        validate();
        Element item = items.get(index);
        if (item.y < y) {
            scrollBy(item.y - y);
        } else if (item.y + item.height > y + height) {
            scrollBy(item.y + item.height - y - height);
        }
    }

    // Layout

    protected float itemHeight(Element item) {
        float h = item.getPreferredHeight();
        return h > 0.0f ? h : Dimens.itemHeight;
    }

    @Override
    public void layoutChildren() {
        float total = marginTop + marginBottom;
        int shown = 0;
        for (Element item : items) {
            if (item.isLayoutable()) {
                total += itemHeight(item);
                shown++;
            }
        }
        contentHeight = total + Math.max(0, shown - 1) * spacing;
        scrollY = Math.max(0.0f, Math.min(getMaxScroll(), scrollY));
        placeItems();
    }

    protected void placeItems() {
        float top = y + marginTop - scrollY;
        float left = x + marginLeft;
        float w = Math.max(0.0f, width - marginLeft - marginRight);
        for (Element item : items) {
            if (!item.isLayoutable()) {
                continue;
            }
            float h = itemHeight(item);
            item.setBounds(left, top, w, h);
            top += h + spacing;
        }
    }

    @Override
    protected float contentHeight() {
        float total = marginTop + marginBottom;
        int shown = 0;
        for (Element item : items) {
            if (item.isLayoutable()) {
                total += itemHeight(item);
                shown++;
            }
        }
        return total + Math.max(0, shown - 1) * spacing;
    }

    // Drawing

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible) {
            return;
        }
        validate();
        ctx.pushClip(x, y, width, height);
        for (Element child : children) {
            if (child.isVisible() && child.y + child.height >= y && child.y <= y + height) {
                child.draw(ctx, parentAlpha);
            }
        }
        ctx.popClip();
        float max = getMaxScroll();
        if (max > 0.0f) {
            float thickness = 3.0f * Dimens.unit;
            float barHeight = Math.max(Dimens.minSize, height * height / contentHeight);
            float barY = y + (height - barHeight) * (scrollY / max);
            ctx.setColor(0.6f, 0.6f, 0.6f, 0.6f * parentAlpha);
            ctx.fillRect(x + width - thickness, barY, thickness, barHeight);
        }
    }

    // Input

    @Override
    public boolean dispatchTouchDown(int screenX, int screenY, int pointer, int button) {
        if (!visible || !active || !hitTest(screenX, screenY)) {
            return false;
        }
        if (touchPointer < 0) {
            touchPointer = pointer;
            touchStartY = lastY = screenY;
            touchStartTime = System.currentTimeMillis();
            dragging = false;
        }
        super.dispatchTouchDown(screenX, screenY, pointer, button);
        return true;
    }

    @Override
    public boolean dispatchTouchDragged(int screenX, int screenY, int pointer) {
        if (pointer != touchPointer) {
            return super.dispatchTouchDragged(screenX, screenY, pointer);
        }
        if (!dragging && Math.abs(screenY - touchStartY) > Dimens.gap * 2) {
            dragging = true;
            for (Element child : children) {
                child.cancelTouch();
            }
        }
        if (dragging) {
            scrollBy(lastY - screenY);
            lastY = screenY;
            return true;
        }
        lastY = screenY;
        return super.dispatchTouchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean dispatchTouchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer != touchPointer) {
            return super.dispatchTouchUp(screenX, screenY, pointer, button);
        }
        touchPointer = -1;
        if (dragging) {
            dragging = false;
            return true;
        }
        if (listener != null && System.currentTimeMillis() - touchStartTime >= 500L) {
            for (int i = 0; i < items.size(); i++) {
                Element item = items.get(i);
                if (item.isVisible() && item.contains(screenX, screenY)) {
                    listener.onLongClick(i);
                    break;
                }
            }
        }
        super.dispatchTouchUp(screenX, screenY, pointer, button);
        return true;
    }

    @Override
    public boolean onScroll(float amountX, float amountY) {
        if (super.onScroll(amountX, amountY)) {
            return true;
        }
        if (getMaxScroll() <= 0.0f) {
            return false;
        }
        scrollBy(amountY * Dimens.itemHeight);
        return true;
    }
}
