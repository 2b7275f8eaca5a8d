/*
 * Base for channel modules whose widget is a LevelWidget: the constructor sets the row height to
 * one module height in layout units, and createModel builds a level widget that carries the
 * mixer's slider settings.
 */
package lorviDex.channel18;

import lorviDex.layout4.FaderItem;
import lorviDex.level.LevelWidget;
import lorviDex.channel17.ChannelModule;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.ui.Dimens;

/**
 * Base for strips built on a {@link LevelWidget} in {@link ChannelModule}.
 */
abstract class BaseStrip extends ChannelModule<LevelWidget> {

    public BaseStrip(FaderItem binding, ModuleType type) {
        super(binding, type);
        binding.height = Dimens.moduleHeight / Dimens.unit;
    }

    protected static LevelWidget createModel(ScreenManager screen, MixerSettingsView settings)  {
        final LevelWidget model = new LevelWidget(screen);
        model.setSliderSettings(settings.getMixerSliderSettings());
        return model;
    }
}
