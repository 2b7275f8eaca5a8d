package lorviDex.notify;

import lorviDex.ajf.ColorUtils;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

import com.badlogic.gdx.utils.Align;

/**
 * A short message shown near the bottom of the window for a while. It takes no input, so the
 * screen below stays usable, and removes itself when its time is over.
 */
public class Toast extends Widget {

    /** Duration code for a short message. */
    public static final int SHORT = 0;
    /** Duration code for a long message. */
    public static final int LONG = 1;

    private static final long SHORT_MS = 2000L, LONG_MS = 3500L, FADE_MS = 300L;

    private final String text;
    private final long duration;
    private long shownAt = -1L;
    private boolean removed;

    public Toast(ScreenManager context, String text, int duration) {
        super(context);
        this.text = text == null ? "" : text;
        this.duration = duration == LONG ? LONG_MS : SHORT_MS;
        this.dismissable = false;
    }

    /**
     * Shows the message.
     *
     * @param duration {@link #SHORT} or {@link #LONG}
     */
    public static Toast show(ScreenManager context, String text, int duration) {
        Toast toast = new Toast(context, text, duration);
        context.addWidget(toast);
        return toast;
    }

    @Override
    public boolean hitTest(float px, float py) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean onScroll(float amountX, float amountY) {
        return false;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        long now = System.currentTimeMillis();
        if (shownAt < 0) {
            shownAt = now;
        }
        long age = now - shownAt;
        if (age >= duration) {
            if (!removed) {
                removed = true;
                context.host.removeWidget(this);
            }
            return;
        }
        float alpha = parentAlpha * Math.min(1.0f, Math.min(age, duration - age) / (float) FADE_MS);
        float size = Dimens.textSize;
        int lines = text.split("\n", -1).length;
        float textWidth = 0.0f;
        for (String line : text.split("\n", -1)) {
            textWidth = Math.max(textWidth, Settings.textWidth(line, size));
        }
        float w = Math.min(width * 0.9f, textWidth + 4 * Dimens.padding);
        float h = size * lines + 2 * Dimens.padding;
        float left = x + (width - w) * 0.5f;
        float top = y + height - h - 6 * Dimens.padding;
        Table.Node style = Theme.styles.find("toast");
        String background = style.getValue("background-color");
        ctx.pushAlpha(alpha);
        ctx.setColor(ColorUtils.withAlpha(ColorUtils.parse(background), 0.9f));
        ctx.fillRect(left, top, w, h);
        ctx.setColor(ColorUtils.parse(style.getValue("color")));
        ctx.drawText(text, left + Dimens.padding, top + Dimens.padding, w - 2 * Dimens.padding, size, Align.center, true);
        ctx.popAlpha();
    }
}
