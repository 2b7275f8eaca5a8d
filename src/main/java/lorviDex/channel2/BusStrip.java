/*
 * Shows a bus effect's equalizer controls plus a separate gain knob. paint casts the model node to
 * BusEffect, and bindEffect ties the three gain/frequency pairs, width, mode and active state to
 * the BusView and the effect's gain to the extra knob. However layout runs, it ends with the view
 * filling the panel.
 */
package lorviDex.channel2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.effects.BusEffect;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.OverlayContainer;
import lorviDex.layout.Padding;
import lorviDex.menu.ModelNode;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.views.BusView;

public final class BusStrip extends BasePanel<ModelNode>
{
    private final BusView strip;
    /**
     * A standalone knob kept outside BusView and bound to the effect's gain in bindEffect.
     */
    private final KnobWidget levelMeter;

    public BusStrip(final ScreenManager screenManager) {
        super(screenManager);
        this.strip = new BusView(this.screen);
        this.levelMeter = new KnobWidget(this.screen);
        this.addChild(this.strip);
        this.addChild(this.levelMeter);
    }

    public final void bindEffect(final BusEffect effect) {
        this.strip.activeSelector.bindChoice(effect.getActiveParam());
        this.strip.lowGainKnob.bind(effect.lowGain);
        this.strip.lowFrequencyKnob.bind(effect.lowFrequency);
        this.strip.midGainKnob.bind(effect.midGain);
        this.strip.midFrequencyKnob.bind(effect.midFrequency);
        this.strip.highGainKnob.bind(effect.highGain);
        this.strip.highFrequencyKnob.bind(effect.highFrequency);
        this.strip.widthKnob.bind(effect.width);
        this.strip.modeSelector.bindChoice(effect.mode);
        this.levelMeter.bind(effect.gain);
    }

    @Override
    public final void layoutChildren() {
        // When the gain knob is visible, an overlay spaced by Dimens.spacing puts it, unpadded,
        // over the strip and lays the overlay out on the panel bounds. The strip is then laid out
        // on those same bounds in every case.
        if (this.levelMeter.isVisible()) {
            final OverlayContainer overlay = new OverlayContainer(Dimens.spacing);
            overlay.content = this.strip;
            final Padding padded = new Padding(this.levelMeter);
            padded.pad(0);
            overlay.addOverlay(padded);
            overlay.build();
            overlay.layout(this.left, this.top, this.width, this.height);
        }
        this.strip.layout(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void paint(final ModelNode modelNode, final ChannelStrip channelStrip, final DataSource dataSource) {
        // A node of any other type makes this cast throw ClassCastException.
        this.bindEffect((BusEffect)modelNode);
    }
}
