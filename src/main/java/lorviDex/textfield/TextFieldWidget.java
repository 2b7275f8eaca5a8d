package lorviDex.textfield;

import lorviDex.ajf.ColorUtils;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Align;

/**
 * A text field for a text parameter. A tap starts editing: with a hardware keyboard the text is
 * edited in place (Enter or leaving the field keeps it, Escape drops it), otherwise the platform's
 * text input dialog is opened under the field's label. The edited text is written to the
 * parameter. The field shows no label of its own: its callers place one beside it.
 */
public class TextFieldWidget extends Element {

    /** The field being edited in place, if any. */
    private static TextFieldWidget editing;

    /** Whether Enter starts a new line instead of ending the edit. */
    public boolean multiline;
    protected String label;
    protected String text = "";
    protected int maxLength = Integer.MAX_VALUE;
    private Parameter<String> value;
    private final ParameterListener<String> valueListener = (v, source) -> {
        if (editing != this) {
            text = v == null ? "" : v;
        }
    };
    private final StringBuilder edit = new StringBuilder();
    private long editStart;

    /** The characters that may be typed; null takes every printable character. */
    private InputFilter filter;

    public TextFieldWidget(ScreenManager context, String label) {
        super(context);
        this.label = label == null ? "" : label;
    }

    /** Restricts the characters that may be typed. */
    public void setValidator(InputFilter filter) {
        this.filter = filter;
    }

    /** The text without the characters the filter refuses. */
    private String filtered(String entered) {
        if (filter == null || entered == null) {
            return entered;
        }
        final StringBuilder kept = new StringBuilder();
        for (int i = 0; i < entered.length(); i++) {
            if (filter.accept(entered.charAt(i))) {
                kept.append(entered.charAt(i));
            }
        }
        return kept.toString();
    }

    /** The same as {@link #setValidator}. */
    public void setBehavior(InputFilter filter) {
        setValidator(filter);
    }

    /** The same as {@link #bindValue}. */
    public void bind(Parameter<String> parameter) {
        bindValue(parameter);
    }

    // Value

    /**
     * Shows the parameter and writes the edited text to it, until {@link #release()}.
     */
    public void bindValue(Parameter<String> parameter) {
        unbind();
        value = parameter;
        if (value != null) {
            value.addListener(valueListener);
            String v = value.getValue();
            text = v == null ? "" : v;
        }
    }

    /**
     * The same as {@link #bindValue}.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bindPreference(Parameter preference) {
        bindValue(preference);
    }

    /**
     * The same as {@link #bindValue}.
     */
    @SuppressWarnings("rawtypes")
    public void setPreference(Parameter preference) {
        bindPreference(preference);
    }

    @Override
    public void unbind() {
        if (editing == this) {
            editing = null;
        }
        if (value != null) {
            value.removeListener(valueListener);
            value = null;
        }
    }

    @Override
    public void release() {
        unbind();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength <= 0 ? Integer.MAX_VALUE : maxLength;
    }

    public boolean isEditing() {
        return editing == this;
    }

    // Editing

    /**
     * Starts editing the text.
     */
    public void startEditing() {
        if (Gdx.input != null && !Gdx.input.isPeripheralAvailable(Input.Peripheral.HardwareKeyboard)) {
            Gdx.input.getTextInput(new Input.TextInputListener() {
                @Override
                public void input(String entered) {
                    commit(filtered(entered));
                }

                @Override
                public void canceled() {
                }
            }, label, text, "");
            return;
        }
        if (editing != null && editing != this) {
            editing.stopEditing(true);
        }
        editing = this;
        focused = true;
        edit.setLength(0);
        edit.append(text);
        editStart = System.currentTimeMillis();
    }

    /**
     * Ends the edit in place of whichever field is being edited, keeping the text: a touch
     * elsewhere leaves the field.
     */
    public static void finishEditing() {
        if (editing != null) {
            editing.stopEditing(true);
        }
    }

    /**
     * Ends editing in place, keeping or dropping the edited text.
     */
    public void stopEditing(boolean keep) {
        if (editing != this) {
            return;
        }
        editing = null;
        focused = false;
        if (keep) {
            commit(edit.toString());
        }
    }

    protected void commit(String entered) {
        String t = entered == null ? "" : entered.length() > maxLength ? entered.substring(0, maxLength) : entered;
        text = t;
        if (value != null) {
            value.setValue(t, this);
        }
    }

    @Override
    public boolean isFocusable() {
        return true;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (!enabled) {
            return false;
        }
        if (editing != this) {
            startEditing();
        }
        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (editing != this) {
            return false;
        }
        switch (keycode) {
            case Input.Keys.ESCAPE:
            case Input.Keys.BACK:
                stopEditing(false);
                return true;
            case Input.Keys.TAB:
                stopEditing(true);
                return true;
            case Input.Keys.ENTER:
            case Input.Keys.NUMPAD_ENTER:
                if (!multiline) {
                    stopEditing(true);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean keyTyped(char character) {
        if (editing != this) {
            return false;
        }
        if (character == '\b') {
            if (edit.length() > 0) {
                edit.setLength(edit.length() - 1);
            }
        } else if (character == '\r' || character == '\n') {
            if (multiline && edit.length() < maxLength) {
                edit.append('\n');
            }
        } else if (character >= ' ' && character != 127 && edit.length() < maxLength
                && (filter == null || filter.accept(character))) {
            edit.append(character);
        }
        return true;
    }

    @Override
    public void setVisible(boolean visible) {
        if (!visible) {
            stopEditing(true);
        }
        super.setVisible(visible);
    }

    // Size and drawing

    @Override
    protected float contentWidth() {
        return Dimens.columnWidth + 2 * Dimens.padding;
    }

    @Override
    protected float contentHeight() {
        return multiline ? Dimens.itemHeight * 2 : Dimens.itemHeight;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f) {
            return;
        }
        Table.Node style = Theme.styles.find("textfield");
        float size = Math.min(Dimens.textSize, height * 0.7f);
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.5f));
        float fx = x, fw = width;
        ctx.setColor(ColorUtils.parse(style.getValue("background-color")));
        ctx.fillRect(fx, y, fw, height);
        boolean active = editing == this;
        ctx.setColor(active ? Colors.accent : ColorUtils.parse(style.getValue("border-color")));
        ctx.drawBorder(fx, y, fw, height, Dimens.unit);
        String shown = active ? edit.toString() : text;
        int lines = multiline ? Math.max(1, shown.split("\n", -1).length) : 1;
        float top = multiline ? y + Dimens.pad : y + (height - size) * 0.5f;
        ctx.pushClip(fx, y, fw, height);
        ctx.setColor(ColorUtils.parse(style.getValue("color")));
        ctx.drawText(shown, fx + Dimens.padding, top, fw - 2 * Dimens.padding, size, Align.left, multiline);
        if (active && (System.currentTimeMillis() - editStart) % 1000L < 500L) {
            String lastLine = shown.substring(shown.lastIndexOf('\n') + 1);
            float cx = fx + Dimens.padding + Math.min(fw - 2 * Dimens.padding, Settings.textWidth(lastLine, size));
            float cy = top + size * (lines - 1);
            ctx.setColor(Colors.accent);
            ctx.fillRect(cx, cy, Dimens.unit * 2, size);
        }
        ctx.popClip();
        ctx.popAlpha();
    }
}
