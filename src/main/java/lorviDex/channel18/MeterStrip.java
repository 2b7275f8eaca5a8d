/*
 * Metering module for a channel strip, one per strip. Each update feeds the widget's input and
 * output levels from the strip's routing. It feeds the left and right peaks from the help values
 * of the gate and dynamics controls, and disables a peak whose control is missing. The view is
 * invalidated only when the output level's active state flips.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.meter.MeterWidget;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;

/**
 * Wraps a {@link MeterWidget} in {@link ChannelStrip} via {@link ChannelModule}.
 * Vertical metering display.
 */
public final class MeterStrip extends ChannelModule<MeterWidget> {

    public static final class MeterType extends ModuleType {
        @Override
        public String getTitle() {
            return "Meter";
        }

        @Override
        public String getKey() {
            return "meter";
        }

        @Override
        public boolean allowsDuplicates() {
            return false;
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new MeterStrip(binding, this);
        }
    }

    MeterStrip(FaderItem binding, MeterType type) {
        super(binding, type);
        // The meter row is always made visible and gets a 0.3 height share unless a positive share
        // is already stored.
        binding.visible = true;
        if (binding.heightPercent <= 0) {
            binding.heightPercent = 0.3f;
        }
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public ModuleView<MeterWidget> createView(ScreenManager screen, MixerSettingsView mixerSettings,
            DataSource<?> context, ChannelBindings bindingsUpdater)  {
        MeterWidget meters = new MeterWidget(screen);
        return new MeterProcessor(meters, this);
    }

    static final class MeterProcessor extends ModuleView<MeterWidget> {

        public MeterProcessor(MeterWidget model, MeterStrip module) {
            super(model, module);
        }

        @Override
        public void update(ChannelStrip strip, StripInfo info, int row, DataSource<?> context) {
            MeterWidget m = model;
            // Captured before the new levels are set, so that a change in whether the output is
            // active can be detected below.
            boolean prev = m.outputLevel.isActive();
            m.inputLevel.setLevel(strip.getInputRouting());
            m.outputLevel.setLevel(strip.getOutputRouting());

            // The left peak follows the gate control and the right peak follows the dynamics
            // control.
            Control left = strip.gate;
            if (left != null) {
                m.leftPeak.setLevel(left.help);
            } else {
                m.leftPeak.setEnabled(false);
            }

            Control right = strip.dynamics;
            if (right != null) {
                m.rightPeak.setLevel(right.help);
            } else {
                m.rightPeak.setEnabled(false);
            }

            if (m.outputLevel.isActive() != prev) {
                // Other level changes do not invalidate the view here.
                m.invalidate();
            }
        }
    }
}
