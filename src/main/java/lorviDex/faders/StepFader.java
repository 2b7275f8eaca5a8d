package lorviDex.faders;

import com.badlogic.gdx.graphics.Color;

import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.scale.Mixer;
import lorviDex.screen.ScreenManager;
import lorviDex.stripcontrols.StripControl;
import lorviDex.strips.ChannelStrip;

/**
 * A fader that moves in the steps of its scale: one mark per scale value, stacked from the top,
 * over a bar filled to the shown value (0 empty, 1 full). It follows a bound parameter; subclasses
 * say how the parameter's value gives the shown value ({@link #updateValue()}).
 */
public abstract class StepFader extends StripControl implements ParameterListener<Object> {
    protected final Mixer scale;
    protected Parameter param;
    /** The element of an array value that is shown. */
    protected int index;
    /** The shown value, from 0 to 1. */
    protected float value;

    protected StepFader(ScreenManager context, Mixer scale) {
        super(context);
        this.scale = scale;
    }

    /** Follows the parameter; null unbinds the fader. */
    @SuppressWarnings("unchecked")
    public void setParameter(Parameter parameter) {
        if (this.param != null) {
            this.param.removeListener(this);
        }
        this.param = parameter;
        if (parameter != null) {
            parameter.addListener(this);
            updateValue();
        }
    }

    public void setIndex(int index) {
        this.index = index;
        updateValue();
    }

    public final float getValue() {
        return this.value;
    }

    /** Reads the shown value from the bound parameter. */
    public abstract void updateValue();

    /** The fader shows the parameter set through {@link #setParameter}; binding a strip re-reads it. */
    @Override
    public void bind(ChannelStrip strip, DataSource<?> source) {
        updateValue();
    }

    @Override
    public void dataChanged(Object value, Object source) {
        updateValue();
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!isVisible()) {
            return;
        }
        ctx.setColor(Color.DARK_GRAY);
        ctx.fillRect(x, y, width, height);
        final float fill = Math.max(0f, Math.min(1f, this.value));
        ctx.setColor(this.param != null ? Color.ORANGE : Color.GRAY);
        ctx.fillRect(x, y + height * (1f - fill), width * 0.5f, height * fill);
        final float[] marks = this.scale.values();
        if (marks == null || marks.length == 0) {
            return;
        }
        final String[] labels = this.scale.labels();
        final float step = height / marks.length;
        ctx.setColor(Color.WHITE);
        for (int i = 0; i < marks.length; i++) {
            final float top = y + step * i;
            ctx.fillRect(x, top, width * 0.5f, 1f);
            final String text = labels != null && i < labels.length && labels[i] != null ? labels[i] : String.valueOf(marks[i]);
            ctx.drawText(text, x + width * 0.55f, top, width * 0.45f, step * 0.8f, com.badlogic.gdx.utils.Align.left, false);
        }
    }

    @Override
    public void dispose() {
        setParameter(null);
        super.dispose();
    }
}
