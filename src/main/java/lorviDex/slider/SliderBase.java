package lorviDex.slider;

import lorviDex.ajf.ColorUtils;
import lorviDex.geometry.Coordinate;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A horizontal bar filled up to a position from 0 to 1 ({@link #scale}), with two text labels
 * over it, the thumbs: the start one left-aligned, the end one right-aligned, both hidden until a
 * subclass shows them. A press starts a drag that {@link #slider} turns into steps of the
 * position; the steps arrive at {@link #adjustScale(float)}.
 */
public class SliderBase extends BaseWidget {

    /** The preferred size where a value is not 0; a negative value fills the space offered. */
    public final Coordinate size = new Coordinate();
    /** Turns the moves of a drag into changes of the position. */
    protected final Drag slider = new Drag();
    protected final Thumb startThumb;
    protected final Thumb endThumb;
    /** The position shown, 0 to 1. */
    protected float scale;
    private boolean dragging;

    public SliderBase(ScreenManager context) {
        super(context);
        startThumb = addChild(new Thumb(context, Alignment.LEFT));
        endThumb = addChild(new Thumb(context, Alignment.RIGHT));
        startThumb.setVisible(false);
        endThumb.setVisible(false);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /** Shows the position, kept within 0 and 1. */
    protected void applyScale(float value) {
        scale = Float.isNaN(value) ? 0.0f : Math.max(0.0f, Math.min(1.0f, value));
    }

    /** A drag moved the position by the amount. */
    public void adjustScale(float factor) {
        applyScale(scale + factor);
    }

    // Input

    /** A press at a point relative to the slider; returning true keeps the drag here. */
    public boolean onPress(float x, float y, int pointer) {
        setDragging(true);
        slider.press(x, y, pointer);
        return true;
    }

    public void onDrag(float x, float y) {
        if (dragging) {
            slider.drag(x, y);
        }
    }

    public void onRelease(float x, float y, int pointer) {
        slider.release();
        setDragging(false);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return enabled && onPress(x, y, pointer);
    }

    @Override
    public void touchDragged(float x, float y) {
        onDrag(x, y);
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        onRelease(x, y, pointer);
    }

    @Override
    public boolean onCancel() {
        slider.release();
        setDragging(false);
        return true;
    }

    // Layout

    @Override
    public void layout() {
        final float labelHeight = Dimens.unit * 10.0f;
        startThumb.setBounds(x, y, width, labelHeight);
        endThumb.setBounds(x, y, width, labelHeight);
    }

    @Override
    public float getPreferredWidth() {
        return size.x != 0.0f ? size.x : Dimens.columnWidth * 2.0f;
    }

    @Override
    public float getPreferredHeight() {
        return size.y != 0.0f ? size.y : Dimens.unit * 20.0f;
    }

    // Drawing

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f) {
            return;
        }
        validate();
        final float track = Math.max(Dimens.unit * 4.0f, height * 0.15f);
        final float top = y + height - track - Dimens.unit * 2.0f;
        final float knob = track * 2.0f;
        final float knobX = Math.max(x, Math.min(x + width - knob, x + width * scale - knob * 0.5f));
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.4f));
        ctx.setColor(Colors.border);
        ctx.fillRect(x, top, width, track);
        ctx.setColor(ColorUtils.withAlpha(Colors.accent, 0.7f));
        ctx.fillRect(x, top, width * scale, track);
        ctx.setColor(dragging ? Colors.accent : Colors.text);
        ctx.fillRect(knobX, top + (track - knob) * 0.5f, knob, knob);
        ctx.popAlpha();
        drawChildren(ctx, parentAlpha);
    }

    /** Puts the thumb with the higher z order after the other, so it is drawn over it. */
    private void orderThumbs() {
        final boolean endFirst = endThumb.zOrder < startThumb.zOrder;
        children.remove(startThumb);
        children.remove(endThumb);
        children.add(endFirst ? endThumb : startThumb);
        children.add(endFirst ? startThumb : endThumb);
    }

    /** A text label over the bar. */
    public final class Thumb extends LabelWidget {
        private int zOrder;

        Thumb(ScreenManager context, int alignment) {
            super(context, "", alignment);
        }

        /** Thumbs with a higher z order are drawn over the others. */
        public void setZOrder(int zOrder) {
            this.zOrder = zOrder;
            orderThumbs();
        }
    }

    /**
     * Turns the moves of a drag into changes of the position: a drag over the whole width changes
     * it by {@link #scale}, passed on in whole steps of {@link #step}.
     */
    public final class Drag {
        /** The smallest change passed on; smaller moves add up until they reach it. */
        public float step;
        public float scale = 1.0f;
        private float lastX;
        private float pending;
        private boolean active;

        public void press(float x, float y, int button) {
            lastX = x;
            pending = 0.0f;
            active = true;
        }

        public void drag(float x, float y) {
            if (!active || width <= 0.0f) {
                return;
            }
            pending += (x - lastX) / width * scale;
            lastX = x;
            float change = pending;
            if (step > 0.0f) {
                change = (int) (pending / step) * step;
            }
            if (change != 0.0f) {
                pending -= change;
                adjustScale(change);
            }
        }

        public void release() {
            active = false;
            pending = 0.0f;
        }
    }
}
