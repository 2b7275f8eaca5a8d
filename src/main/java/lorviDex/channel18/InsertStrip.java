/*
 * Module for one insert point of a channel strip, shown as a DiagramView. Each InsertType carries
 * a slot index that passes on to both the module and the view. On update, the view first drops its
 * listener on the old slot. It then attaches to the strip's output slot at that index and selects
 * the tool for that slot's current value. It stays disabled when there are no effects, no such
 * slot, or an empty slot.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.diagram.DiagramView;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.layout4.FaderItem;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;

/**
 * Wraps a {@link DiagramView} in {@link ChannelStrip} via {@link ChannelModule} for each insert point.
 */
public final class InsertStrip extends ChannelModule<DiagramView> {

    public static final class InsertType extends ModuleType {

        private final int index;

        public InsertType(int index) {
            this.index = index;
        }

        @Override
        public String getTitle() {
            // Titles are 1-based while keys stay 0-based: index 0 gives "Insert 1" and key "ins0".
            return "Insert " + (index + 1);
        }

        @Override
        public String getKey() {
            return "ins" + index;
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new InsertStrip(binding, this, index);
        }
    }

    private final int index;

    InsertStrip(FaderItem binding, InsertType type, int index) {
        super(binding, type);
        // A fixed 50 layout units, not a Dimens value as the other strips use.
        binding.height = 50f;
        this.index = index;
    }

    @Override
    public ModuleView<DiagramView> createView(ScreenManager screen, MixerSettingsView mixerSettings,
            DataSource<?> context, ChannelBindings bindingsUpdater)  {
        DiagramView model = new DiagramView(screen, index);
        return new InsertProcessor(model, this);
    }

    static final class InsertProcessor extends ModuleView<DiagramView> {

        public InsertProcessor(DiagramView diagramView, InsertStrip module) {
            super(diagramView, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            DiagramView m = model;
            // Detaching first keeps a reused view from hearing changes of the strip it showed
            // before.
            if (m.layout != null) {
                m.layout.source.removeListener(m);
            }
            m.diagram = channel;
            if (context.effects == null) {
                m.setEnabled(false);
                return;
            }

            m.dataSource = context.effects;
            InsertEffect[] slots = channel.getOutputs();
            // An index past the slot count, for example index 2 when there are two slots, disables
            // the view.
            if (m.index >= slots.length) {
                m.setEnabled(false);
                return;
            }

            m.layout = slots[m.index];
            if (m.layout == null) {
                m.setEnabled(false);
                return;
            }
            m.layout.source.addListener(m);
            // Applies the current value now, since the listener only fires on later changes.
            m.selectTool(m.layout.source.getValue());
            m.setEnabled(true);
        }
    }
}
