package lorviDex.sends;

import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.send2.SendItem;

/**
 * What a tap on a send of a strip's send list does, by the channel strip setting: 0 nothing, any
 * other value switches the send on or off.
 */
public final class SendsSelector {
    public static final int NONE = 0;

    private final ScreenManager screen;
    private final int clickAction;

    public SendsSelector(ScreenManager screen, int clickAction) {
        this.screen = screen;
        this.clickAction = clickAction;
    }

    public int getClickAction() {
        return this.clickAction;
    }

    /** A send was tapped. */
    public void onSendClicked(SendItem send) {
        if (this.clickAction == NONE || send == null) {
            return;
        }
        final Parameter<Boolean> on = send.getOn();
        if (on != null) {
            on.setValue(!Boolean.TRUE.equals(on.getValue()), this);
        }
    }
}
