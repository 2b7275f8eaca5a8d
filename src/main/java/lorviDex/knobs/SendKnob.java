package lorviDex.knobs;

import lorviDex.channel6.DataSource;
import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.send2.SendItem;
import lorviDex.strips.ChannelStrip;

/**
 * A knob for the level of one send, labelled with the name of the mix it goes to. Without a send
 * the knob is hidden.
 */
public class SendKnob extends KnobWidget {
    private final DataSource<?> source;
    private SendItem send;

    public SendKnob(ScreenManager context, DataSource<?> source) {
        super(context);
        this.source = source;
    }

    /** Shows a send, or hides the knob for null. */
    public final void assign(SendItem send) {
        this.send = send;
        if (send == null || send.levelAutomation == null) {
            this.unbind();
            this.setVisible(false);
            return;
        }
        final ChannelStrip mix = this.source == null ? null : this.source.getStrip(send.busIndex);
        this.bindLabeled(send.levelAutomation, mix != null ? mix.toString() : String.valueOf(send.busIndex + 1));
        this.setVisible(true);
    }

    /** The send shown, or null. */
    public final SendItem getSend() {
        return this.send;
    }

    /** The size the knob is laid out at. */
    public final void setKnobSize(float size) {
        this.setMinWidth(size);
        this.setPreferredHeight(size);
    }
}
