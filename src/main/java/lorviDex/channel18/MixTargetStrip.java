/*
 * Text module naming the mix target of the strip's row, shown in the target's colour. Update looks
 * up the row's entry in the data source and ignores the channel. A missing entry disables the
 * widget; otherwise the name and colour are applied and the widget is enabled. The widget puts an
 * arrow in front of every text passed to setText.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripEntry;
import lorviDex.strip.StripInfo;
import lorviDex.style.TextStyle;
import lorviDex.text.TextWidget;
import lorviDex.ui.Dimens;

/**
 * Wraps a {@link TextWidget} in {@link ChannelStrip} via {@link ModuleType} and {@link ChannelModule}.
 * Shows the name and colour of the mix target for the strip's row.
 */
public final class MixTargetStrip extends ChannelModule<MixTargetStrip.MixTargetModel> {

    public static final class MixTargetType extends ModuleType {
        @Override
        public String getTitle() {
            return "Mix target";
        }

        @Override
        public String getKey() {
            return "mixTarget";
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new MixTargetStrip(binding, this);
        }
    }

    MixTargetStrip(FaderItem binding, MixTargetType type) {
        super(binding, type);
        // One label height in layout units.
        binding.height = Dimens.labelHeight / Dimens.unit;
    }

    @Override
    public ModuleView<MixTargetModel> createView(ScreenManager screen, MixerSettingsView mixerSettings, DataSource<?> context, ChannelBindings bindingsUpdater) {
        final MixTargetModel model = new MixTargetModel(screen);
        return new MixTargetProcessor(model, this);
    }

    public static final class MixTargetModel extends TextWidget {
        public MixTargetModel(ScreenManager screen) {
            super(screen, "");
            setStyle(TextStyle.DEFAULT);
        }

        @Override
        public void setText(String text) {
            // For example setText("Bus 1") shows "-> Bus 1".
            String name = "-> " + text;
            super.setText(name);
        }
    }

    static final class MixTargetProcessor extends ModuleView<MixTargetModel> {

        public MixTargetProcessor(MixTargetModel model, MixTargetStrip module) {
            super(model, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            // Entries are looked up by row alone, so strips on the same row share one target.
            StripEntry e = context.getEntry(row);
            MixTargetModel m = model;
            // Disabling leaves the previous text and colour as they were.
            if (e == null) {
                m.setEnabled(false);
                return;
            }

            m.setLabel(e.getName());
            m.setColor(e.getColor());
            // Enabled last, after both name and colour are set.
            m.setEnabled(true);
        }
    }
}
