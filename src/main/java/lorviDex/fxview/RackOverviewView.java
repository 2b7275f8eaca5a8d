package lorviDex.fxview;

import lorviDex.channel6.DataSource;
import lorviDex.controls.ButtonWidget;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect racks of a mixer at a glance: a button per rack with the name of its effect, four in
 * a row; a click tells the listener the index of the rack.
 */
public class RackOverviewView extends BaseWidget {
    private final List<ButtonWidget> buttons = new ArrayList<>();

    public RackOverviewView(final ScreenManager screen) {
        super(screen);
    }

    /** Shows the racks of the mixer's effect bank; none when the mixer has no effects. */
    public void bind(final DataSource<?> source, final ClickListener listener) {
        this.clearRacks();
        final EffectBank<?> bank = source == null ? null : source.effects;
        if (bank != null && bank.slots != null) {
            for (int i = 0; i < bank.slots.length; i++) {
                final EffectNode rack = bank.slots[i];
                final String name = rack == null ? "" : rack.getName3();
                final ButtonWidget button = new ButtonWidget(this.screen, "Rack " + (i + 1) + (name == null || name.isEmpty() ? "" : ": " + name));
                button.id = i;
                button.setOnClick(listener);
                this.buttons.add(this.addChild(button));
            }
        }
        this.invalidate();
    }

    @Override
    public void release() {
        this.clearRacks();
        super.release();
    }

    private void clearRacks() {
        for (final ButtonWidget button : this.buttons) {
            button.release();
            this.removeChild(button);
        }
        this.buttons.clear();
    }

    @Override
    public LayoutNode buildLayout() {
        final LayoutView grid = new LayoutView(this.screen);
        for (final ButtonWidget button : this.buttons) {
            grid.addControl(button);
        }
        return grid;
    }
}
