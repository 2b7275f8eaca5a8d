package lorviDex.buttons;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.text.TextLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The button of a custom layout with its actions: a click switches the click action (or, in
 * behaviour {@link #TRIGGER}, switches it on each time), a long press switches the long click
 * action where there is one, the momentary action is on while the button is held, and the touch
 * action is switched on when the button is touched. The button is lit while the click action is
 * on; a label over it shows the widget's text.
 */
public class ButtonControl extends ButtonView {
    /** The click action is switched on at every click instead of being toggled. */
    public static final int TRIGGER = 3;

    public final TextLabel labelWidget;
    public Parameter<Boolean> longClick;
    public Parameter<Boolean> momentary;
    public Parameter<Boolean> touch;
    private Parameter<Boolean> primary;
    private boolean hasLongClick;
    private int behaviour;
    private long downTime;
    private final List<Parameter<Boolean>> watched = new ArrayList<>();
    private final ParameterListener<Boolean> changeListener = (value, source) -> this.showState();

    public ButtonControl(ScreenManager context, String text) {
        super(context, text);
        this.labelWidget = new TextLabel(context, text, TextLabel.TextPosition.CENTER, TextLabel.TextFormat.SCALE);
    }

    public void setPrimary(Parameter<Boolean> primary) {
        this.primary = primary;
        this.showState();
    }

    public void setHasLongClick(boolean hasLongClick) {
        this.hasLongClick = hasLongClick;
    }

    public void setBehaviour(int behaviour) {
        this.behaviour = behaviour;
    }

    /** Follows the value, so the button shows its changes; null is ignored. */
    public void addParameter(Parameter<Boolean> parameter) {
        if (parameter != null && !this.watched.contains(parameter)) {
            parameter.addListener(this.changeListener);
            this.watched.add(parameter);
        }
    }

    /** Shows the button lit or dark. */
    public void setValue(Boolean on) {
        this.setHighlighted(Boolean.TRUE.equals(on));
    }

    /** Shows the text in the label over the button. */
    public void bindLabel(Parameter<String> text) {
        this.labelWidget.setText(text);
        this.labelWidget.setVisible(true);
    }

    private void showState() {
        final Parameter<Boolean> shown = this.primary != null ? this.primary : this.momentary;
        this.setValue(shown != null && Boolean.TRUE.equals(shown.getValue()));
    }

    @Override
    public boolean onPress(float x, float y, int pointer) {
        if (!super.onPress(x, y, pointer)) {
            return false;
        }
        this.downTime = System.currentTimeMillis();
        if (this.touch != null) {
            this.touch.setValue(Boolean.TRUE, this);
        }
        if (this.momentary != null) {
            this.momentary.setValue(Boolean.TRUE, this);
        }
        return true;
    }

    @Override
    public void onRelease(float x, float y, int pointer) {
        final boolean wasPressed = this.pressed;
        this.pressed = false;
        if (this.momentary != null) {
            this.momentary.setValue(Boolean.FALSE, this);
        }
        if (!wasPressed) {
            return;
        }
        if (this.hasLongClick && this.longClick != null && System.currentTimeMillis() - this.downTime >= LONG_PRESS_MS) {
            this.longClick.setValue(!Boolean.TRUE.equals(this.longClick.getValue()), this);
        } else {
            this.performClick();
        }
    }

    @Override
    public void performClick() {
        if (this.primary != null) {
            this.primary.setValue(this.behaviour == TRIGGER || !Boolean.TRUE.equals(this.primary.getValue()), this);
        }
        super.performClick();
        this.showState();
    }

    @Override
    public boolean onCancel() {
        if (this.momentary != null && this.pressed) {
            this.momentary.setValue(Boolean.FALSE, this);
        }
        return super.onCancel();
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        this.labelWidget.setBounds(x, y, width, height);
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        if (this.visible && this.labelWidget.isVisible()) {
            this.labelWidget.draw(ctx, parentAlpha);
        }
    }

    @Override
    public void release() {
        super.release();
        for (Parameter<Boolean> parameter : this.watched) {
            parameter.removeListener(this.changeListener);
        }
        this.watched.clear();
    }
}
