/*
 * Shows a send effect's controls and does all its binding directly in paint. The model node is
 * cast to SendEffect, and each selector and knob of one SendView is bound to the effect's matching
 * parameter. layoutChildren gives the view the full panel bounds.
 */
package lorviDex.channel2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.effects.SendEffect;
import lorviDex.menu.ModelNode;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.views.SendView;

public final class SendStrip extends BasePanel<ModelNode>
{
    private final SendView strip;

    public SendStrip(final ScreenManager screenManager) {
        super(screenManager);
        this.strip = new SendView(this.screen);
        this.addChild(this.strip);
    }

    @Override
    public final void layoutChildren() {
        this.strip.layout(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void paint(final ModelNode modelNode, final ChannelStrip channelStrip, final DataSource dataSource) {
        // Rebinding happens only through paint, on every call; a node of another type throws
        // ClassCastException.
        final SendEffect effect = (SendEffect)modelNode;
        this.strip.activeSelector.bindChoice(effect.getActiveParam());
        this.strip.levelKnob.bind(effect.level);
        // Gain is bound to a selector with bindChoice here, not to a knob.
        this.strip.gainSelector.bindChoice(effect.gain);
        this.strip.modeSelector.bindChoice(effect.mode);
        this.strip.syncSelector.bindChoice(effect.sync);
        this.strip.stereoSelector.bindChoice(effect.stereo);
        this.strip.timeKnob.bind(effect.time);
        this.strip.feedbackKnob.bind(effect.feedback);
        this.strip.lowCutKnob.bind(effect.lowCut);
        this.strip.highCutKnob.bind(effect.highCut);
        this.strip.spreadKnob.bind(effect.spread);
        this.strip.diffusionKnob.bind(effect.diffusion);
        this.strip.rateKnob.bind(effect.rate);
        this.strip.depthKnob.bind(effect.depth);
        this.strip.delayKnob.bind(effect.delay);
        this.strip.dampingKnob.bind(effect.damping);
        this.strip.widthKnob.bind(effect.width);
    }
}
