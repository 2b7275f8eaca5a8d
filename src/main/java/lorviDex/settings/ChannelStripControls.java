package lorviDex.settings;

import lorviDex.binding.Binding;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ChannelRack;
import lorviDex.controls.Control;
import lorviDex.layout4.FaderItem;
import lorviDex.observable.Observables;
import lorviDex.ranges.FloatRange;
import lorviDex.screen.ScreenManager;
import lorviDex.sliders.SliderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls of a channel strip layout's items.
 */
public final class ChannelStripControls {

    private ChannelStripControls() {
    }

    /**
     * One slider per module item of the layout a {@link SettingsPanel} shows, in layout order: the
     * share of the free strip height the item takes. Items the strip draws itself (channel button,
     * fader) get none; a slider is enabled only while its item fills space. A change is shown in
     * the panel at once.
     */
    public static final class ChannelStripItems {
        /** Shares from a tenth up to the whole, in steps of 5 %. */
        private static final FloatRange SHARE = new FloatRange(0.1f, 1.0f, 0.05f, "", 2, "Size", 1.0f);

        public final List<Control> items = new ArrayList<>();

        public ChannelStripItems(ScreenManager context, SettingsPanel panel) {
            final ChannelRack rack = panel.getRack();
            if (rack == null) {
                return;
            }
            for (final FaderItem item : rack.layout.items) {
                final ChannelModule.ModuleType type = ChannelRack.findType(item.id);
                if (type == null) {
                    continue;
                }
                final String title = type.getTitle();
                final SliderModel slider = new SliderModel(context);
                slider.setLabel(Observables.of(title));
                // A share of 0 or below stands for the whole (see StripModel).
                slider.bind(new Binding<Float>(() -> item.heightPercent > 0f ? item.heightPercent : 1.0f, v -> {
                    item.heightPercent = v;
                    panel.invalidate();
                }), SHARE, title);
                slider.setEnabled(item.fillsSpace());
                this.items.add(slider);
            }
        }
    }
}
