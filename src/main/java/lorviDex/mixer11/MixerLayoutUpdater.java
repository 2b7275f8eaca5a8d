/*
 * Fills a Layout's first two widget containers with the mixer, sofBar and layerBar preset widgets
 * and installs layout hosts for both screen orientations. After the widgets are attached, every
 * widget in those containers is given ownership 0. The layout orientation is set to 1. Portrait
 * uses the row-based LayoutSetupWide and landscape the column-based LayoutSetup. Both hosts take
 * three elements (main, level, meter) in setItems, which must run before setBounds.
 */
package lorviDex.mixer11;

import lorviDex.tracks.LayerBarWidget;
import lorviDex.tracks.SidebarWidget;
import lorviDex.presets2.ElementFactory;
import lorviDex.config.ConfigException;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.layout.Viewport;
import lorviDex.layout5.Layout;
import lorviDex.layout5.LayoutHost;
import lorviDex.context.Context;
import lorviDex.ui.Dimens;
import lorviDex.element.Element;
import lorviDex.binding5.Widget;
import lorviDex.binding5.WidgetContainer;

import java.util.List;

public final class MixerLayoutUpdater {
    private final Context context;

    public MixerLayoutUpdater(Context cx) {
        context = cx;
    }

    public final Layout applyLayout(Layout layout) throws ConfigException {
        // At least two containers are required; fewer throws ArrayIndexOutOfBoundsException.
        WidgetContainer[] containers = layout.getItemGroups();
        // Only the first two containers receive the mixer and its bars.
        for (int i = 0; i < 2; i++) {
            WidgetContainer wc = containers[i];
            // Each container gets its own factory from createPanel, so the presets are created per
            // container.
            ElementFactory ef = wc.createPanel(context);
            wc.addWidget(ef.createPreset("mixer").getElement());
            // The casts require these presets to yield SidebarWidget and LayerBarWidget elements;
            // anything else throws ClassCastException.
            wc.addWidget((SidebarWidget) ef.createPreset("sofBar").getElement());
            wc.addWidget((LayerBarWidget) ef.createPreset("layerBar").getElement());

            // This runs after attaching, so the newly attached mixer and bars are also set to
            // ownership 0.
            for (Widget w : wc.getWidgets()) {
                w.ownership = 0;
            }
        }

        layout.orientation = 1;
        // Portrait gets the side-row arrangement and landscape the stacked column.
        layout.portraitItems.layoutHost = new LayoutSetupWide();
        layout.landscapeItems.layoutHost = new LayoutSetup();
        return layout;
    }

    static class LayoutSetup implements LayoutHost {
        Element mainBus;
        Element levelBus;
        Element meterBus;

        @Override
        public final void setItems(List<Element> list) {
            // The list needs at least three elements in this order.
            mainBus = list.get(0);
            levelBus = list.get(1);
            meterBus = list.get(2);
        }

        @Override
        public void setBounds(float x, float y, float width, float height) {
            // Both buses are oriented on every call because the wide variant sets them to 1 on the
            // same elements.
            levelBus.setOrientation(2);
            meterBus.setOrientation(2);

            float tmp = Dimens.spacing;
            Viewport wport = new Viewport(Dimens.padding);
            wport.mode = 1;
            LinearContainer col = new LinearContainer(Container.START, tmp);
            col.align = Container.CENTER;
            col.add(levelBus);
            meterBus.setHeight(Dimens.meterHeight);
            col.add(meterBus);
            col.build();
            wport.setContent(col);
            wport.main = mainBus;
            wport.layout(x, y, width, height);
        }
    }

    final static class LayoutSetupWide extends LayoutSetup {
        @Override
        public final void setBounds(float x, float y, float width, float height) {
            levelBus.setOrientation(1);
            meterBus.setOrientation(1);

            float tmp = Dimens.spacing;
            Viewport wport = new Viewport(Dimens.padding);

            // The wide variant uses a RowContainer. The meter width is set before build() so the
            // row measures it correctly.
            Container row = new RowContainer(Container.START, tmp);
            row.align = Container.CENTER;
            row.add(levelBus);
            meterBus.setWidth(Dimens.meterWidth);
            row.add(meterBus);
            row.build();

            wport.setSideContent(row);
            wport.main = mainBus;
            wport.layout(x, y, width, height);
        }
    }
}
