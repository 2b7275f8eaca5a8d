/*
 * Shows an aux effect's controls. paint casts the model node to AuxEffect, and bindEffect attaches
 * each knob and selector of one AuxView to the matching effect parameter. layoutChildren gives
 * that view the panel's whole bounds.
 */
package lorviDex.channel2;

import lorviDex.adapter.ListAdapter;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects.AuxEffect;
import lorviDex.menu.ModelNode;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.views.AuxView;

public final class AuxStrip extends BasePanel<ModelNode>
{
    private final AuxView strip;

    public AuxStrip(final ScreenManager screenManager) {
        super(screenManager);
        this.strip = new AuxView(this.screen);
        this.addChild(this.strip);
    }

    public final void bindEffect(final AuxEffect effect) {
        // The on/off selector is bound through getActiveParam, and mix is looked up by its
        // ParamIds key rather than read from a field.
        this.strip.activeSelector.bindChoice(effect.getActiveParam());
        this.strip.mixKnob.bind(effect.getParam(ParamIds.MIX));
        this.strip.gainKnob.bind(effect.gain);
        this.strip.timeKnob.bind(effect.time);
        this.strip.feedbackKnob.bind(effect.feedback);
        this.strip.toneKnob.bind(effect.tone);
        this.strip.lowCutKnob.bind(effect.lowCut);
        // The mode choices come from the effect's modes wrapped in a ListAdapter built with the
        // arguments 1 and 0.
        this.strip.modeSelector.bindChoice(new ListAdapter(effect.modes, 1, 0));
        this.strip.highCutKnob.bind(effect.highCut);
        this.strip.spreadKnob.bind(effect.spread);
    }

    @Override
    public final void layoutChildren() {
        this.strip.layout(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void paint(final ModelNode modelNode, final ChannelStrip channelStrip, final DataSource dataSource) {
        // A node of any other type makes this cast throw ClassCastException.
        this.bindEffect((AuxEffect)modelNode);
    }
}
