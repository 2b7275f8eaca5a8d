package lorviDex.frames;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.utils.Align;

/**
 * The sign between a source and a destination list: a row of chevrons pointing from the source
 * to the destination, one per slot.
 */
public final class Fader extends Element {
    private int slots = 1;

    public Fader(ScreenManager context) {
        super(context);
        clickable = false;
    }

    /** The number of chevrons; at least one. */
    public void setSlots(int slots) {
        this.slots = Math.max(1, slots);
    }

    @Override
    protected float contentWidth() {
        return Dimens.textSize * slots;
    }

    @Override
    protected float contentHeight() {
        return Dimens.textSize * 1.5f;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f || height <= 0.0f) {
            return;
        }
        final StringBuilder sign = new StringBuilder(slots);
        for (int i = 0; i < slots; i++) {
            sign.append('>');
        }
        final float size = Math.min(Dimens.textSize, height);
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.text);
        ctx.drawText(sign.toString(), x, y + (height - size) * 0.5f, width, size, Align.center, false);
        ctx.popAlpha();
    }
}
