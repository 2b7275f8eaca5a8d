/*
 * Shows a gate effect's controls. paint casts the model node to GateEffect, and bindEffect wires
 * the selectors and knobs of one GateView to the effect's fields, including separate left and
 * right gain, delay and feedback. layoutChildren gives the view the panel bounds.
 */
package lorviDex.channel2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.effects.GateEffect;
import lorviDex.menu.ModelNode;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.views.GateView;

public final class GateStrip extends BasePanel<ModelNode>
{
    private final GateView strip;

    public GateStrip(final ScreenManager screenManager) {
        super(screenManager);
        this.strip = new GateView(this.screen);
        this.addChild(this.strip);
    }

    public final void bindEffect(final GateEffect effect) {
        // Unlike the other strips in this package, active state is bound from the effect's active
        // field, not from getActiveParam.
        this.strip.activeSelector.bindChoice(effect.active);
        this.strip.modeSelector.bindChoice(effect.mode);
        this.strip.rightGainKnob.bind(effect.rightGain);
        this.strip.leftGainKnob.bind(effect.leftGain);
        this.strip.rightDelayKnob.bind(effect.rightDelay);
        this.strip.leftDelayKnob.bind(effect.leftDelay);
        this.strip.rightFeedbackKnob.bind(effect.rightFeedback);
        this.strip.leftFeedbackKnob.bind(effect.leftFeedback);
        this.strip.rangeKnob.bind(effect.range);
        this.strip.attackKnob.bind(effect.attack);
        this.strip.thresholdKnob.bind(effect.threshold);
        this.strip.holdKnob.bind(effect.hold);
        this.strip.lowCutKnob.bind(effect.lowCut);
        this.strip.highCutKnob.bind(effect.highCut);
        this.strip.frequencyKnob.bind(effect.frequency);
        this.strip.releaseKnob.bind(effect.release);
    }

    @Override
    public final void layoutChildren() {
        this.strip.layout(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void paint(final ModelNode modelNode, final ChannelStrip channelStrip, final DataSource dataSource) {
        // Rebinding happens on every paint, so the view follows whichever GateEffect was painted
        // last; a node of another type throws ClassCastException.
        this.bindEffect((GateEffect)modelNode);
    }
}
