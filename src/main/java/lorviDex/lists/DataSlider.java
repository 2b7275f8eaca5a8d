package lorviDex.lists;

import com.badlogic.gdx.utils.Align;

import lorviDex.ajf.ColorUtils;
import lorviDex.data.DataList;
import lorviDex.element.Element;
import lorviDex.format.DataAdapter;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * A horizontal slider over the items of a list: its position shows which item the adapter has
 * picked, with that item's text, and pressing or dragging picks the item under the finger.
 */
public class DataSlider extends Element {
    private DataList<?> data;
    private DataAdapter<?> adapter;
    private boolean dragging;

    public DataSlider(ScreenManager context) {
        super(context);
    }

    /** The items the slider runs over. */
    public void setData(DataList<?> data) {
        this.data = data;
    }

    /** The pick and the texts of the items. */
    public void setAdapter(DataAdapter<?> adapter) {
        this.adapter = adapter;
    }

    private int count() {
        return data == null ? 0 : data.size();
    }

    private void pickAt(float px) {
        final int count = count();
        if (adapter == null || count == 0 || width <= 0.0f) {
            return;
        }
        final float fraction = Math.max(0.0f, Math.min(1.0f, px / width));
        adapter.select(Math.round(fraction * (count - 1)), this);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (!enabled || adapter == null || count() == 0) {
            return false;
        }
        dragging = true;
        pickAt(x);
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        if (dragging) {
            pickAt(x);
        }
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        dragging = false;
    }

    @Override
    public boolean onCancel() {
        dragging = false;
        return true;
    }

    @Override
    protected float contentWidth() {
        return Dimens.columnWidth * 2.0f;
    }

    @Override
    protected float contentHeight() {
        return Dimens.itemHeight;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f) {
            return;
        }
        final int count = count();
        final int picked = adapter == null ? -1 : adapter.getSelected();
        final float position = picked < 0 || count < 2 ? 0.0f : Math.min(1.0f, (float) picked / (count - 1));
        final float track = Math.max(Dimens.unit * 4.0f, height * 0.2f);
        final float thumb = Math.min(height, Dimens.itemHeight * 0.6f);
        final float thumbX = x + (width - thumb) * position;
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.4f));
        ctx.setColor(Colors.border);
        ctx.fillRect(x, y + (height - track) * 0.5f, width, track);
        if (picked >= 0) {
            ctx.setColor(ColorUtils.withAlpha(Colors.accent, 0.7f));
            ctx.fillRect(x, y + (height - track) * 0.5f, thumbX - x + thumb * 0.5f, track);
            ctx.setColor(dragging ? Colors.accent : Colors.text);
            ctx.fillRect(thumbX, y + (height - thumb) * 0.5f, thumb, thumb);
            final float size = Math.min(Dimens.textSize * 0.8f, height * 0.3f);
            ctx.setColor(Colors.text);
            ctx.drawText(adapter.getText(picked), x, y, width, size, Align.center, false);
        }
        ctx.popAlpha();
    }
}
