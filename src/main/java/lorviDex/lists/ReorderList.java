package lorviDex.lists;

import lorviDex.ajf.ColorUtils;
import lorviDex.element.Element;
import lorviDex.indexing.Indexed;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollList;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;
import lorviDex.ui.PositionListener;

/**
 * A list whose rows the user can reorder: a row held still for a moment can then be dragged to
 * another place. The listener is told the old and new position, and rows that are
 * {@link Indexed} are told their new positions.
 */
public class ReorderList extends ScrollList {

    private static final long HOLD_MS = 400L;

    private final PositionListener listener;
    private int pointer = -1;
    private long downTime;
    private float downY;
    private int dragIndex = -1;
    private int targetIndex = -1;

    public ReorderList(ScreenManager context, PositionListener listener) {
        super(context);
        this.listener = listener;
        spacing = Dimens.gap;
    }

    public <T extends Element> T add(T row) {
        addItem(row);
        if (row instanceof Indexed) {
            ((Indexed) row).setIndex(items.size() - 1);
        }
        return row;
    }

    /**
     * The preferred size; -1 fills the space offered.
     */
    public void setMinSize(int width, int height) {
        setSize(width, height);
    }

    private int indexAt(float screenY) {
        for (int i = 0; i < items.size(); i++) {
            Element item = items.get(i);
            if (screenY < item.y + item.height + spacing * 0.5f) {
                return i;
            }
        }
        return items.size() - 1;
    }

    @Override
    public boolean dispatchTouchDown(int screenX, int screenY, int p, int button) {
        if (!visible || !active || !hitTest(screenX, screenY)) {
            return false;
        }
        if (pointer < 0) {
            pointer = p;
            downTime = System.currentTimeMillis();
            downY = screenY;
            dragIndex = -1;
        }
        return super.dispatchTouchDown(screenX, screenY, p, button);
    }

    @Override
    public boolean dispatchTouchDragged(int screenX, int screenY, int p) {
        if (p == pointer && dragIndex < 0 && System.currentTimeMillis() - downTime < HOLD_MS
            && Math.abs(screenY - downY) > Dimens.gap) {
            downTime = Long.MAX_VALUE;
        }
        if (p == pointer && dragIndex < 0 && System.currentTimeMillis() - downTime >= HOLD_MS
            && Math.abs(screenY - downY) > Dimens.gap && !items.isEmpty()) {
            dragIndex = indexAt(downY);
            for (Element child : children) {
                child.cancelTouch();
            }
        }
        if (p == pointer && dragIndex >= 0) {
            targetIndex = indexAt(screenY);
            return true;
        }
        return super.dispatchTouchDragged(screenX, screenY, p);
    }

    @Override
    public boolean dispatchTouchUp(int screenX, int screenY, int p, int button) {
        if (p != pointer) {
            return super.dispatchTouchUp(screenX, screenY, p, button);
        }
        pointer = -1;
        if (dragIndex < 0) {
            return super.dispatchTouchUp(screenX, screenY, p, button);
        }
        int from = dragIndex, to = targetIndex;
        dragIndex = targetIndex = -1;
        super.dispatchTouchUp(screenX, screenY, p, button);
        if (to >= 0 && to != from) {
            items.add(to, items.remove(from));
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof Indexed) {
                    ((Indexed) items.get(i)).setIndex(i);
                }
            }
            invalidate();
            if (listener != null) {
                listener.positionChanged(from, to);
            }
        }
        return true;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        if (dragIndex >= 0 && dragIndex < items.size()) {
            Element dragged = items.get(dragIndex);
            ctx.setColor(ColorUtils.withAlpha(Colors.accent, 0.3f * parentAlpha));
            ctx.fillRect(dragged.x, dragged.y, dragged.width, dragged.height);
            if (targetIndex >= 0 && targetIndex < items.size()) {
                Element target = items.get(targetIndex);
                float lineY = targetIndex > dragIndex ? target.y + target.height : target.y;
                ctx.setColor(Colors.accent);
                ctx.fillRect(x, lineY - Dimens.unit, width, 2 * Dimens.unit);
            }
        }
    }
}
