package lorviDex.level;

import lorviDex.convert.Context;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.utils.Align;

/**
 * One row of a strip's send list: the name of the mix the send goes to over a bar of the send's
 * level, dimmed while the send is off. Unless read only, dragging sideways moves the level; a tap
 * goes to the click listener.
 */
public class SendItem extends Element implements ParameterListener<Object> {
    private static final float DRAG_SLOP = 8f;

    /** Told of a tap on the row, with the row's index. */
    public ClickListener clickListener;
    public int index;
    public boolean readOnly = true;

    private lorviDex.send2.SendItem send;
    private String name = "";
    private float downX;
    private float startPosition;
    private boolean dragging;

    public SendItem(ScreenManager screen) {
        super(screen);
        this.sizeHint.height = Dimens.itemHeight * 0.5f;
        this.sizeHint.width = -1;
    }

    /** Shows the send under the name, until {@link #unbind()}. */
    public void bind(lorviDex.send2.SendItem send, String name) {
        this.unbind();
        this.send = send;
        this.name = name == null ? "" : name;
        if (send.levelAutomation != null) {
            send.levelAutomation.addListener((ParameterListener) this);
        }
        if (send.onAutomation != null) {
            send.onAutomation.addListener((ParameterListener) this);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void unbind() {
        if (this.send != null) {
            if (this.send.levelAutomation != null) {
                this.send.levelAutomation.removeListener((ParameterListener) this);
            }
            if (this.send.onAutomation != null) {
                this.send.onAutomation.removeListener((ParameterListener) this);
            }
            this.send = null;
        }
    }

    public lorviDex.send2.SendItem getSend() {
        return this.send;
    }

    /** The level as a position from 0 to 1 through the level's context; 0 without a level. */
    private float position() {
        final Parameter<Float> level = this.send == null ? null : this.send.levelAutomation;
        if (level == null || level.getValue() == null) {
            return 0f;
        }
        final Context context = level.getContext();
        final float n = context == null ? level.getValue() : context.fromValue(level.getValue());
        return Float.isNaN(n) ? 0f : Math.max(0f, Math.min(1f, n));
    }

    @Override
    public void dataChanged(Object value, Object source) {
        this.invalidate();
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (this.width <= 0f || this.height <= 0f) {
            return;
        }
        final boolean on = this.send != null && this.send.isOn();
        ctx.pushAlpha(parentAlpha * (on ? 1f : 0.4f));
        ctx.setColor(Colors.border);
        ctx.drawBorder(this.x, this.y, this.width, this.height, 1f);
        ctx.setColor(Colors.accent);
        ctx.fillRect(this.x, this.y, this.width * this.position(), this.height);
        ctx.setColor(Colors.text);
        ctx.drawText(this.name, this.x + Dimens.unit * 2, this.y + this.height * 0.15f, this.width - Dimens.unit * 4,
                this.height * 0.7f, Align.left, false);
        ctx.popAlpha();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (this.send == null) {
            return false;
        }
        this.downX = x;
        this.startPosition = this.position();
        this.dragging = false;
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        final Parameter<Float> level = this.send == null ? null : this.send.levelAutomation;
        if (this.readOnly || level == null) {
            return;
        }
        if (!this.dragging && Math.abs(x - this.downX) < DRAG_SLOP) {
            return;
        }
        this.dragging = true;
        final float n = Math.max(0f, Math.min(1f, this.startPosition + (x - this.downX) / Math.max(1f, this.width)));
        final Context context = level.getContext();
        level.setValue(context == null ? n : context.toValue(n), this);
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (!this.dragging && this.clickListener != null) {
            this.clickListener.onClick(this.index);
        }
        this.dragging = false;
    }
}
