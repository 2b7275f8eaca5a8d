/*
 * Shows a dynamics module's controls. paint casts the model node to EqModule, and bindEffect
 * attaches the threshold, ratio, timing, knee, makeup, filter and gain knobs, plus the mode and
 * sidechain selectors, of one DynamicsView. layoutChildren gives the view the full panel bounds.
 */
package lorviDex.channel2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.effects.EqModule;
import lorviDex.menu.ModelNode;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.views.DynamicsView;

public final class DynamicsStrip extends BasePanel<ModelNode>
{
    private final DynamicsView strip;

    public DynamicsStrip(final ScreenManager screenManager) {
        super(screenManager);
        this.strip = new DynamicsView(this.screen);
        this.addChild(this.strip);
    }

    public final void bindEffect(final EqModule eqModule) {
        // Active state comes from getActiveParam, while every other control binds a public field
        // of the module directly.
        this.strip.activeSelector.bindChoice(eqModule.getActiveParam());
        this.strip.gainKnob.bind(eqModule.gain);
        this.strip.thresholdKnob.bind(eqModule.threshold);
        this.strip.ratioKnob.bind(eqModule.ratio);
        this.strip.attackKnob.bind(eqModule.attack);
        this.strip.releaseKnob.bind(eqModule.release);
        this.strip.holdKnob.bind(eqModule.hold);
        this.strip.kneeKnob.bind(eqModule.knee);
        this.strip.makeupKnob.bind(eqModule.makeup);
        this.strip.lowCutKnob.bind(eqModule.lowCut);
        this.strip.highCutKnob.bind(eqModule.highCut);
        this.strip.outputGainKnob.bind(eqModule.outputGain);
        this.strip.modeSelector.bindChoice(eqModule.mode);
        this.strip.sidechainSelector.bindChoice(eqModule.sidechain);
    }

    @Override
    public final void layoutChildren() {
        this.strip.layout(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void paint(final ModelNode modelNode, final ChannelStrip channelStrip, final DataSource dataSource) {
        // Because of this cast, the panel must only be painted with an EqModule node; any other
        // type throws ClassCastException.
        this.bindEffect((EqModule)modelNode);
    }
}
