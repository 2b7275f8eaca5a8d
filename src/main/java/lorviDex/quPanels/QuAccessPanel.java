package lorviDex.quPanels;

import lorviDex.binding.Binding;
import lorviDex.checkbox.CheckboxWidget;
import lorviDex.geometry.Coordinate;
import lorviDex.layout.Container;
import lorviDex.mixer4.MixAccessPanel;
import lorviDex.mixers.MixerModel;
import lorviDex.pref.IntPreference;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerEntry;
import lorviDex.ui.ClickListener;

/**
 * Connection panel of the Qu family: besides the common fields it edits the "quConType" entry of
 * the mixer's extra settings, where 0 (the default) selects the mixer's default connection type.
 */
public final class QuAccessPanel extends MixAccessPanel {
    public final CheckboxWidget defaultTypeOption = new CheckboxWidget(screen, "Default connection type");

    public QuAccessPanel(ScreenManager screen) {
        super(screen);
        addChild(defaultTypeOption);
    }

    @Override
    public final void setMixState(MixerEntry entry, MixerModel model, ClickListener listener) {
        super.setMixState(entry, model, listener);
        IntPreference type = new IntPreference("quConType", entry.extra);
        defaultTypeOption.bindState(new Binding<Boolean>(
                () -> ((Integer) type.getValue()).intValue() == 0,
                on -> type.setValue(Integer.valueOf(on.booleanValue() ? 0 : 1), null)));
    }

    @Override
    public final void onLayoutRow(Container container, Coordinate next) {
        container.add(defaultTypeOption);
    }
}
