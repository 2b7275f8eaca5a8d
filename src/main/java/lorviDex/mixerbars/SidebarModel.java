package lorviDex.mixerbars;

import lorviDex.buttons.Button;
import lorviDex.layers.LayerHost;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The side bar of the mixer view: toggles for sends on fader (of the layer host), for the mute
 * buttons and for fine fader mode. Each toggle shows its setting and flips it on click. The
 * toggles are stacked when the bar is taller than wide, else placed in a row.
 */
public final class SidebarModel extends BaseWidget {
    private final List<Button> buttons = new ArrayList<>();
    private final Button muteButton;
    private final Button fineButton;

    public SidebarModel(ScreenManager context, LayerHost layers) {
        super(context);
        if (layers != null) {
            final Button sofButton = new Button(context, "Sends on fader");
            sofButton.bind(layers.getSofEnabledSetting());
            this.add(sofButton);
        }
        this.muteButton = this.add(new Button(context, "Mute enable"));
        this.fineButton = this.add(new Button(context, "Fine mode"));
    }

    private Button add(Button button) {
        this.buttons.add(button);
        this.addChild(button);
        return button;
    }

    /** Binds the mute and fine mode toggles to the user's settings. */
    public void setFlags(Parameter<Boolean> muteEnabled, Parameter<Boolean> fineMode) {
        this.muteButton.bind(muteEnabled);
        this.fineButton.bind(fineMode);
    }

    @Override
    public void layoutChildren() {
        final int count = this.buttons.size();
        final boolean vertical = this.height > this.width;
        final float length = vertical ? this.height : this.width;
        final float slot = (length - Dimens.gap * (count - 1)) / count;
        float offset = 0;
        for (Button button : this.buttons) {
            if (vertical) {
                button.setBounds(this.x, this.y + offset, this.width, slot);
            } else {
                button.setBounds(this.x + offset, this.y, slot, this.height);
            }
            offset += slot + Dimens.gap;
        }
    }

    @Override
    public void release() {
        super.release();
        for (Button button : this.buttons) {
            button.unbind();
        }
    }
}
