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
 * toggles are stacked when the bar stands upright (orientation 1, or taller than wide without
 * one), else placed in a row; upright the bar is one grid unit wide and as high as its buttons,
 * lying one button high.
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
        stack(this.buttons, this, this.orientation);
    }

    /**
     * Shares the widget's length among the buttons with gaps between them: down the widget when it
     * is vertical (orientation 1, or 0 and taller than wide), else across it.
     */
    static void stack(List<Button> buttons, BaseWidget bar, int orientation) {
        final int count = buttons.size();
        if (count == 0) {
            return;
        }
        final boolean vertical = orientation == 1 || (orientation == 0 && bar.height > bar.width);
        final float slot = ((vertical ? bar.height : bar.width) - Dimens.gap * (count - 1)) / count;
        float offset = 0;
        for (Button button : buttons) {
            if (vertical) {
                button.setBounds(bar.x, bar.y + offset, bar.width, slot);
            } else {
                button.setBounds(bar.x + offset, bar.y, slot, bar.height);
            }
            offset += slot + Dimens.gap;
        }
    }

    @Override
    protected float contentWidth() {
        return this.orientation == 1 ? Dimens.unitW : 0;
    }

    @Override
    protected float contentHeight() {
        if (this.orientation == 1) {
            return this.buttons.size() * (Dimens.buttonHeight + Dimens.gap) - Dimens.gap;
        }
        return this.orientation == 2 ? Dimens.buttonHeight : 0;
    }

    @Override
    public void release() {
        super.release();
        for (Button button : this.buttons) {
            button.unbind();
        }
    }
}
