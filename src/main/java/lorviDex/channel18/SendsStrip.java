/*
 * Sends module that shows a channel strip's sends in a SendsModel whose items are SendItem
 * objects. The view is set up once from the mixer settings, which decide whether the sends are
 * read-only and what a click does. Each update rebinds the model to the strip and the data source.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.level.SendItem;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.screen.ScreenManager;
import lorviDex.sends.SendsModel;
import lorviDex.sends.SendsSelector;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;

/**
 * Wraps a {@link SendsModel} in {@link ChannelStrip} refs via {@link ModuleType} and {@link ChannelModule}.
 * Shows the sends of the channel strip.
 */
public final class SendsStrip extends ChannelModule<SendsModel> {
    public static final class SendsType extends ModuleType {
        @Override
        public String getTitle() {
            return "Sends";
        }

        @Override
        public String getKey() {
            return "sends";
        }

        @Override
        public boolean allowsDuplicates() {
            // Unlike the meter, pan and mute modules, a strip may hold several sends modules.
            return true;
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new SendsStrip(binding, this);
        }
    }

    SendsStrip(FaderItem binding, SendsType type) {
        super(binding, type);
        // Two module heights in layout units.
        binding.height = Dimens.moduleHeight * 2f / Dimens.unit;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public ModuleView<SendsModel> createView(ScreenManager screen, MixerSettingsView mixerSettings,
            DataSource<?> context, ChannelBindings bindingsUpdater)  {
        // SendItem::new is the factory the model uses to build each send item.
        final SendsModel selector = new SendsModel(screen, SendItem::new);
        selector.multi = true;
        // The read-only mode and the click action are fixed at creation from the settings.
        selector.readOnly = mixerSettings.isChsSendsReadonly();
        selector.selector = new SendsSelector(screen, mixerSettings.getChsSendsClick());
        return new SendsProcessor(selector, this);
    }

    static final class SendsProcessor extends ModuleView<SendsModel> {
        public SendsProcessor(SendsModel model, SendsStrip module) {
            super(model, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            // Row and strip info are unused; all data comes from the channel and the data source.
            model.bindStrip(channel, context);
        }
    }

}
