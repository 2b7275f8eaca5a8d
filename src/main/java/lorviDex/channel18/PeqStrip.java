/*
 * Parametric EQ module that draws a channel's first EQ over a popup grid. Each update gives the
 * graph the channel's EQ and the data source's routing band, and stores the strip target's index
 * as the page. Picking a page on the graph opens activity 11 as an EqPage with that page as its
 * selection.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.eq.EqGraph;
import lorviDex.layout4.FaderItem;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.page.EqPage;
import lorviDex.popup.PopupWidget;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;

/**
 * Wraps a {@link PeqModel} in {@link ChannelStrip} via {@link ChannelModule}.
 * Graphic representation of PEQ of a channel strip.
 */
public final class PeqStrip extends ChannelModule<EqGraph> {

    public static final class PeqType extends ModuleType {
        @Override
        public String getTitle() {
            return "PEQ";
        }

        @Override
        public String getKey() {
            return "peq";
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new PeqStrip(binding, this);
        }
    }

    PeqStrip(FaderItem binding, PeqType type) {
        super(binding, type);
        // One module height in layout units.
        binding.height = Dimens.moduleHeight / Dimens.unit;
    }

    @Override
    public ModuleView<EqGraph> createView(ScreenManager screen, MixerSettingsView settings,
                                          DataSource<?> context, ChannelBindings bindingsUpdater)  {
        final PeqModel model = new PeqModel(screen);
        model.onPageSelected = page -> {
            // Activity 11 must be an EqPage for this unchecked cast to hold.
            EqPage f = (EqPage) screen.getActivity(11);
            f.selection = page;
            screen.setActivity(f);
        };
        return new PeqProcessor(model, this);
    }

    /**
     * Keeps a grid widget in step with the graph: the enabled state, the bounds and the drawing
     * are all passed on to it.
     */
    static final class PeqModel extends EqGraph {
        private final PopupWidget grid;

        public PeqModel(ScreenManager screen) {
            super(screen, 22);
            grid = new PopupWidget(screen, "diagram-grid");
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            grid.setEnabled(enabled);
        }

        @Override
        public void setBounds(float l, float t, float r, float b) {
            // The grid and the graph share the same rectangle.
            grid.setBounds(l, t, r, b);
            super.setBounds(l, t, r, b);
        }

        @Override
        public void draw(Settings settings, float elapsedTime) {
            // The grid is drawn first so the graph paints over it.
            grid.draw(settings, elapsedTime);
            super.draw(settings, elapsedTime);
        }
    }

    static final class PeqProcessor extends ModuleView<EqGraph> {

        public PeqProcessor(PeqModel model, PeqStrip module) {
            super(model, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            // The routing band comes from the data source, not from the channel.
            model.setData(channel.getEq1(), context.routing.band);
            // A tap opens the EQ page of this strip, by the strip's position.
            model.page = channel.target.index;
        }
    }
}
