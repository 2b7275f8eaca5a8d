/*
 * Edits a ten-band graphic equalizer. One header slider and ten band sliders are created once, and
 * paint binds them to the gain and the first ten bands of the GraphicEqEffect it receives, storing
 * that effect. The reset handler asks for confirmation and calls resetToDefault on the stored
 * effect only when Yes is picked.
 */
package lorviDex.channel2;

import lorviDex.action.ResetHandler;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.effects.GraphicEqEffect;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.menu.ModelNode;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.sliders.SliderWidget;
import lorviDex.decor.StartActivity;
import lorviDex.ui.Dimens;

public final class GraphicEq extends BasePanel<ModelNode>
{
    private final SliderWidget geqHeader;
    private final SliderWidget[] bandSliders;
    /**
     * The last effect passed to paint; the dialog's Yes action reads it at click time, not when
     * the dialog is built.
     */
    private GraphicEqEffect geqParams;

    public GraphicEq(final ScreenManager screenManager) {
        super(screenManager);
        this.geqHeader = new SliderWidget(this.screen);
        this.bandSliders = new SliderWidget[10];
        this.addChild(this.geqHeader);
        for (int i = 0; i < this.bandSliders.length; ++i) {
            final SliderWidget slider = new SliderWidget(screenManager);
            this.bandSliders[i] = slider;
            this.addChild(slider);
        }
        this.setResetHandler(new ResetHandler() {
            @Override
            public final void onReset() {
                final ConfirmDialog dialog = new ConfirmDialog(screenManager);
                dialog.setTitle("Reset GEQ");
                dialog.setNegativeButton("No", null);
                // No has a null listener and does nothing. Inside this lambda, this is the
                // anonymous ResetHandler, and that is what resetToDefault receives.
                dialog.setPositiveButton("Yes", which -> GraphicEq.this.geqParams.resetToDefault(this));
                dialog.setMessage("Reset GEQ to default?");
                dialog.show();
            }

            @Override
            public final void onCancel() {
            }
        });
    }

    @Override
    public final void layoutChildren() {
        // A fresh column is built on every layout pass: the header, then a new StartActivity, then
        // the sliders in band order, spaced by three times the standard spacing.
        final LinearContainer column = new LinearContainer(Container.START, Dimens.spacing * 3.0f);
        column.add(this.geqHeader);
        column.add(new StartActivity(this.screen));
        final SliderWidget[] bandSliders = this.bandSliders;
        for (int length = bandSliders.length, i = 0; i < length; ++i) {
            column.add(bandSliders[i]);
        }
        new Padding(column.build()).build().layout(this.left, this.top, this.width, this.height);
    }

    @Override
    public final void paint(final ModelNode modelNode, final ChannelStrip channelStrip, final DataSource dataSource) {
        this.geqParams = (GraphicEqEffect)modelNode;
        this.geqHeader.bind(this.geqParams.gain);
        for (int i = 0; i < this.bandSliders.length; ++i) {
            // Calling bands.get(i) for i from 0 to 9 requires the effect to hold at least ten
            // bands; any extra bands stay unbound.
            this.bandSliders[i].bind(this.geqParams.bands.get(i));
        }
    }
}
