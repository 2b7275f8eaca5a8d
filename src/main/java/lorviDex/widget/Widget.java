package lorviDex.widget;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.math.Matrix4;

/**
 * A widget that the stage can show above the screen content, such as a popup or a panel with
 * content larger than itself. Its content scrolls: {@link #scrollX} and {@link #scrollY} are the
 * offsets (zero or negative) that the content is moved by. Touches can be handed to a
 * {@link TouchHandler} that works on window coordinates.
 */
public class Widget extends BaseWidget implements TouchHandler {

    /**
     * Whether a tap outside or the back key may close the widget.
     */
    public boolean dismissable = true;

    public float scrollX, scrollY;
    /** The size of the scrolled content; 0 means it fits the widget. */
    public float contentWidth, contentHeight;
    /** Scratch transform for drawing scrolled parts. */
    protected final Matrix4 transform = new Matrix4();
    /** When set, gets every touch of the widget in window coordinates. */
    public TouchHandler touchHandler;

    private int dragPointer = -1;
    private float dragX, dragY;

    public Widget(ScreenManager context) {
        super(context);
    }

    /**
     * Called when the stage removes the widget.
     */
    @Override
    public void onClose() {
        dispose();
    }

    // Scrolling

    public final float getMaxScrollX() {
        return Math.max(0.0f, contentWidth - width);
    }

    public final float getMaxScrollY() {
        return Math.max(0.0f, contentHeight - height);
    }

    public void scrollTo(float sx, float sy) {
        scrollX = Math.max(-getMaxScrollX(), Math.min(0.0f, sx));
        scrollY = Math.max(-getMaxScrollY(), Math.min(0.0f, sy));
    }

    public final void scrollBy(float dx, float dy) {
        scrollTo(scrollX + dx, scrollY + dy);
    }

    @Override
    public boolean onScroll(float amountX, float amountY) {
        if (super.onScroll(amountX, amountY)) {
            return true;
        }
        if (getMaxScrollX() <= 0.0f && getMaxScrollY() <= 0.0f) {
            return false;
        }
        scrollBy(-amountX * Dimens.rowHeight, -amountY * Dimens.rowHeight);
        return true;
    }

    /**
     * Thin bars at the right and bottom edges showing the scrolled part of the content.
     */
    protected void drawScrollbars(Settings ctx) {
        float thickness = 3.0f * Dimens.unit;
        ctx.setColor(0.6f, 0.6f, 0.6f, 0.6f);
        if (getMaxScrollY() > 0.0f) {
            float barHeight = height * height / contentHeight;
            float barY = y + (height - barHeight) * (-scrollY / getMaxScrollY());
            ctx.fillRect(x + width - thickness, barY, thickness, barHeight);
        }
        if (getMaxScrollX() > 0.0f) {
            float barWidth = width * width / contentWidth;
            float barX = x + (width - barWidth) * (-scrollX / getMaxScrollX());
            ctx.fillRect(barX, y + height - thickness, barWidth, thickness);
        }
    }

    @Override
    protected int toChildX(int screenX) {
        return Math.round(screenX - scrollX);
    }

    @Override
    protected int toChildY(int screenY) {
        return Math.round(screenY - scrollY);
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        validate();
        if (contentWidth <= 0.0f && contentHeight <= 0.0f) {
            drawChildren(ctx, parentAlpha);
            return;
        }
        ctx.pushClip(x, y, width, height);
        Matrix4 previous = ctx.batch.getTransformMatrix().cpy();
        ctx.batch.setTransformMatrix(transform.setToTranslation(scrollX, scrollY, 0.0f));
        drawChildren(ctx, parentAlpha);
        ctx.batch.setTransformMatrix(previous);
        ctx.popClip();
        drawScrollbars(ctx);
    }

    // Touch

    @Override
    public boolean dispatchTouchDown(int screenX, int screenY, int pointer, int button) {
        if (!visible || !active || !hitTest(screenX, screenY)) {
            return false;
        }
        if (touchHandler != null) {
            touchHandler.onTouchDown(screenX, screenY, pointer, button);
        }
        if (!super.dispatchTouchDown(screenX, screenY, pointer, button) && dragPointer < 0) {
            dragPointer = pointer;
            dragX = screenX;
            dragY = screenY;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchDragged(int screenX, int screenY, int pointer) {
        if (touchHandler != null) {
            touchHandler.onTouchDragged(screenX, screenY, pointer);
        }
        if (pointer == dragPointer) {
            scrollBy(screenX - dragX, screenY - dragY);
            dragX = screenX;
            dragY = screenY;
            return true;
        }
        return super.dispatchTouchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean dispatchTouchUp(int screenX, int screenY, int pointer, int button) {
        if (touchHandler != null) {
            touchHandler.onTouchUp(screenX, screenY, pointer, button);
        }
        if (pointer == dragPointer) {
            dragPointer = -1;
            return true;
        }
        return super.dispatchTouchUp(screenX, screenY, pointer, button);
    }

    @Override
    public void onTouchDown(int screenX, int screenY, int pointer, int button) {
    }

    @Override
    public void onTouchDragged(int screenX, int screenY, int pointer) {
    }

    @Override
    public void onTouchUp(int screenX, int screenY, int pointer, int button) {
    }

    /**
     * The scrolled content extends to the far edges of the children.
     */
    /**
     * The width and height, under the names the panels that place their parts in {@link
     * #onLayout} read them by (with {@link #left} and {@link #top}).
     */
    protected float right, bottom;

    /** Places the parts; runs on every layout, with the bounds in left, top, right and bottom. */
    public void onLayout() {
    }

    @Override
    public void layout() {
        right = width;
        bottom = height;
        onLayout();
        super.layout();
        float right = 0.0f, bottom = 0.0f;
        for (Element child : children) {
            right = Math.max(right, child.x + child.width - x);
            bottom = Math.max(bottom, child.y + child.height - y);
        }
        contentWidth = right > width ? right : 0.0f;
        contentHeight = bottom > height ? bottom : 0.0f;
        scrollTo(scrollX, scrollY);
    }
}
