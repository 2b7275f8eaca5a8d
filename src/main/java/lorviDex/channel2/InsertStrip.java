/*
 * Shows an insert effect's controls. paint casts the model node to InsertEffect, and bindEffect
 * attaches the rate, depth, delay, phase, feedback, width, level, gain and filter knobs of one
 * InsertView, plus its waveform, sync, stereo, invert and mode selectors. layoutChildren gives the
 * view the full panel bounds.
 */
package lorviDex.channel2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.effects.InsertEffect;
import lorviDex.menu.ModelNode;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.views.InsertView;

public final class InsertStrip extends BasePanel<ModelNode>
{
    private final InsertView strip;

    public InsertStrip(final ScreenManager screenManager) {
        super(screenManager);
        this.strip = new InsertView(this.screen);
        this.addChild(this.strip);
    }

    public final void bindEffect(final InsertEffect effect) {
        this.strip.activeSelector.bindChoice(effect.getActiveParam());
        this.strip.levelKnob.bind(effect.level);
        this.strip.gainKnob.bind(effect.gain);
        this.strip.rateKnob.bind(effect.rate);
        this.strip.depthKnob.bind(effect.depth);
        this.strip.delayKnob.bind(effect.delay);
        this.strip.phaseKnob.bind(effect.phase);
        this.strip.feedbackKnob.bind(effect.feedback);
        this.strip.widthKnob.bind(effect.width);
        // The waveform selector is the only control bound with bindLabeled, and here it gets an
        // empty label.
        this.strip.waveformSelector.bindLabeled(effect.waveform, "");
        this.strip.lowCutKnob.bind(effect.lowCut);
        this.strip.highCutKnob.bind(effect.highCut);
        this.strip.syncSelector.bindChoice(effect.sync);
        this.strip.stereoSelector.bindChoice(effect.stereo);
        this.strip.invertSelector.bindChoice(effect.invert);
        this.strip.modeSelector.bindChoice(effect.mode);
    }

    @Override
    public final void layoutChildren() {
        this.strip.layout(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void paint(final ModelNode modelNode, final ChannelStrip channelStrip, final DataSource dataSource) {
        // A node of any other type makes this cast throw ClassCastException, so the caller must
        // pair this panel with InsertEffect nodes.
        this.bindEffect((InsertEffect)modelNode);
    }
}
