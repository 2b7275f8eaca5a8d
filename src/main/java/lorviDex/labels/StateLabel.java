package lorviDex.labels;

import lorviDex.ajf.ColorUtils;
import lorviDex.param.Parameter;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A text field of a custom layout: a title line, the value of a parameter and a caption under
 * it, on a background whose brightness can be set.
 */
public class StateLabel extends BaseWidget {

    public final LabelWidget title;
    public final LabelWidget value;
    public final LabelWidget caption;
    private float brightness = 0.0f;

    public StateLabel(ScreenManager context) {
        super(context);
        title = addChild(new LabelWidget(context, "", Alignment.CENTER, 1));
        value = addChild(new LabelWidget(context, "", Alignment.CENTER));
        caption = addChild(new LabelWidget(context, "", Alignment.CENTER, 1));
        value.setStyle(TextStyle.LARGE);
        title.setVisible(false);
        caption.setVisible(false);
    }

    /**
     * Shows the value of the parameter, formatted by its value context.
     */
    public void setText(Parameter<?> parameter) {
        value.bind(parameter);
    }

    public void setText(String text) {
        value.unbind();
        value.setText(text);
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisible(text != null && !text.isEmpty());
        invalidate();
    }

    public void setCaption(String text) {
        caption.setText(text);
        caption.setVisible(text != null && !text.isEmpty());
        invalidate();
    }

    /**
     * The lightness of the background, 0 (none) to 1 (white); the text turns dark on a light
     * background.
     */
    public void setBrightness(float brightness) {
        this.brightness = Math.max(0.0f, Math.min(1.0f, brightness));
        float text = this.brightness > 0.6f ? ColorUtils.rgb(20, 20, 20) : Colors.text;
        title.setColor(text);
        value.setColor(text);
        caption.setColor(text);
    }

    @Override
    public void layoutChildren() {
        float lineHeight = Dimens.labelHeight;
        float top = y;
        float bottom = y + height;
        if (title.isVisible()) {
            title.setBounds(x, top, width, lineHeight);
            top += lineHeight;
        }
        if (caption.isVisible()) {
            caption.setBounds(x, bottom - lineHeight, width, lineHeight);
            bottom -= lineHeight;
        }
        value.setBounds(x, top, width, Math.max(0.0f, bottom - top));
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible) {
            return;
        }
        validate();
        if (brightness > 0.0f) {
            int level = Math.round(brightness * 255);
            ctx.setColor(ColorUtils.rgba(level, level, level, Math.round(255 * parentAlpha)));
            ctx.fillRect(x, y, width, height);
        }
        drawChildren(ctx, parentAlpha);
    }
}
