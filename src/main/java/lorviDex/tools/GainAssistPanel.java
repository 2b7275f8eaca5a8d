/*
 * Gain Assist dialog. It holds a slider model built from the user's Re-Gain settings and an Enable
 * row bound to the value produced by the project's gain config, laid out beside the Re-Gain label
 * and a popup widget.
 */
package lorviDex.tools;

import lorviDex.dialogs.Widget;
import lorviDex.sliders.SliderWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.services.Services;
import lorviDex.channel6.DataSource;
import lorviDex.regain.ReGainConfig;
import lorviDex.regain.ReGainSettings;
import lorviDex.ui.Dimens;
import lorviDex.layout.LabeledRow;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.widgets.ItemRow;
import lorviDex.popup.PopupWidget;
import lorviDex.xx.LabelWidget;

public final class GainAssistPanel extends Widget {

    private final DataSource<?> strip;
    private final LabelWidget label = new LabelWidget(screen, "Re-Gain");
    private final PopupWidget gainKnob = new PopupWidget(screen);
    private final ItemRow enableButton = new ItemRow(screen, "Enable");
    private final SliderWidget.Model gainSlider;
    private final ReGainConfig gainCurve;

    public GainAssistPanel(ScreenManager screen, DataSource<?> strip) {
        super(screen);
        this.strip = strip;
        setTitle("Gain Assist");
        Services services = new Services(screen);
        gainCurve = services.project.gainConfig;
        ReGainSettings settings = services.project.settings.userAppSettings.getReGain();
        gainSlider = new SliderWidget.Model(screen, settings);
        addChild(gainKnob);
        addChild(label);
        addChild(gainSlider);
        addChild(enableButton);
        // The bound value comes from a single gainCurve.build() call made at construction.
        enableButton.bindValue(gainCurve.build());
    }

    @Override
    public final void drawPanel(float x, float y, float w, float h) {
        LinearContainer gainCol = new LinearContainer(Container.START, Dimens.unit * 4);
        gainCol.add(gainSlider);
        gainCol.add(enableButton);
        // The label and popup form one row with the slider-and-enable column, filling the given
        // bounds.
        new LabeledRow(label, gainKnob, gainCol.build()).build().setBounds(x, y, w, h);
    }
}
