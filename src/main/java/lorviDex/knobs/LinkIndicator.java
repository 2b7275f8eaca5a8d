package lorviDex.knobs;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.send2.SendItem;

/**
 * A line that joins the pre and the post side of a send panel while the send of its knob is on.
 */
public class LinkIndicator extends Element {
    private final SendKnob knob;

    public LinkIndicator(ScreenManager context, SendKnob knob) {
        super(context);
        this.knob = knob;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        final SendItem send = this.knob.getSend();
        if (!this.isVisible() || send == null || !send.isOn()) {
            return;
        }
        ctx.fillRect(this.x, this.y + this.height / 2f - 1f, this.width, 2f);
    }
}
