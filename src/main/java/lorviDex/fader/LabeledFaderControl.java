/*
 * Reverts the text label to a String parameter's text once knob updates pause. Every
 * updateNormalized restarts an idle timer, so the formatted value shows while the knob moves, and
 * timeout then replaces it with textSource's text. The timer is polled only from draw. With no
 * value bound, the control draws just its two labels.
 */
package lorviDex.fader;

import lorviDex.render.Settings;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.timeout.Timeoutable;
import lorviDex.timing.IdleTimer;

/**
 * Variant of {@link FaderControl} that shows the text of a String parameter after a
 * short idle time, and only its labels while no value is bound.
 */
public final class LabeledFaderControl extends FaderControl implements Timeoutable {
    private boolean unbound = false;
    public Parameter<String> textSource;
    private final IdleTimer timeoutTimer = new IdleTimer(600L, this);
    public final TextListener textListener = new TextListener();

    public LabeledFaderControl(ScreenManager sm) {
        super(sm);
        timeoutTimer.enabled = true;
    }

    @Override public final void bindValue(Parameter<Float> value) {
        unbound = value == null;
        // Shows textSource's text at once, so textSource must be set before unbinding.
        if (unbound) { timeout(); }
        super.bindValue(value);
    }

    @Override public final void dispose() {
        super.dispose();
        timeoutTimer.running = false;
        if (textSource != null) {
            textSource.removeListener(textListener);
        }
    }

    @Override protected final void updateNormalized(float n) {
        super.updateNormalized(n);
        // Restarting on every position change keeps the value text shown while the knob moves.
        timeoutTimer.restart();
    }

    @Override public final void draw(Settings f, float pa) {
        timeoutTimer.poll();
        if (unbound) {
            textLabel.draw(f, pa);
            valueLabel.draw(f, pa);
        } else {
            super.draw(f, pa);
        }
    }

    @Override public final void timeout() {
        textLabel.setText(textSource.get());
    }

    public final class TextListener implements ParameterListener {
        TextListener() {}
        @Override public final void dataChanged(Object value, Object source) {
            String s = (String) value;
            textLabel.setText(s);
        }
    }
}
