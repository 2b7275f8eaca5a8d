/*
 * Knob-style binding for a SliderModel that, after the ScopedDataTask attach, sets the view label
 * and a checked flag fixed at construction.
 */
package lorviDex.binding6;

import lorviDex.sliders.SliderModel;
import lorviDex.screen.ScreenManager;
import lorviDex.tracks.SliderWidget;

public final class FlaggedTask extends ScopedDataTask<SliderModel> {
    private final boolean visible;

    public FlaggedTask(ScreenManager screen, SliderWidget sliderWidget, SliderModel flagBase, boolean visible) {
        super(screen, sliderWidget, flagBase);
        this.visible = visible;
    }

    @Override
    public final void attach() {
        super.attach();
        view.setLabel(label);
        // Reapplied on every attach, replacing whatever checked state the view held before.
        view.checked = visible;
    }
}
