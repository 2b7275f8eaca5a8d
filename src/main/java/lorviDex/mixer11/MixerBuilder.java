/*
 * Arranges a five-element mixer panel as LayoutHost implementations. setItems takes the elements
 * in a fixed order (main, level, send, pan, meter), and setBounds, which uses those fields, lays
 * them out in a Viewport, so setItems must run first. MixerSetup stacks the level bus above an
 * end-aligned line of meter, pan and send. MixerSetupWide puts pan and send in a column beside a
 * fixed-width meter as side content, with the level bus added to the viewport on its own.
 * MixerBuilder itself only holds the Context.
 */
package lorviDex.mixer11;

import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Viewport;
import lorviDex.layout5.LayoutHost;
import lorviDex.context.Context;
import lorviDex.ui.Dimens;
import lorviDex.element.Element;

import java.util.List;

public final class MixerBuilder {
    public final Context context;

    public MixerBuilder(Context ctx) {
        context = ctx;
    }

    public static class MixerSetup implements LayoutHost {
        Element mainBus;
        Element levelBus;
        Element sendBus;
        Element panBus;
        Element meterBus;

        @Override
        public final void setItems(List<Element> list) {
            // The list needs at least five elements in exactly this order; a shorter list throws
            // IndexOutOfBoundsException.
            mainBus = list.get(0);
            levelBus = list.get(1);
            sendBus = list.get(2);
            panBus = list.get(3);
            meterBus = list.get(4);

            // The level bus gets 70% of a row, e.g. a row height of 40 gives 28.
            levelBus.setHeight(Dimens.rowHeight * 0.7f);
        }

        @Override
        public void setBounds(float x, float y, float width, float height) {
            // The stacked layout sets the meter orientation to 2 and the wide one sets it to 1.
            // Each setBounds resets it because both variants change the same shared element.
            meterBus.setOrientation(2);
            float tmp = Dimens.spacing;
            Viewport wport = new Viewport(Dimens.padding);
            wport.mode = 1;
            LinearContainer col = new LinearContainer(Container.START, tmp);
            col.align = Container.CENTER;

            meterBus.setHeight(Dimens.meterHeight);

            Container line = new LinearContainer(Container.END, tmp);
            line.add(meterBus);
            line.add(panBus);
            line.add(sendBus);
            col.add(levelBus);
            // The line is filled before build() and its built result is nested into the column,
            // which must itself be built before the viewport takes it.
            col.add(line.build());
            col.build();
            wport.setContent(col);
            wport.main = mainBus;
            wport.layout(x, y, width, height);
        }
    }

    public static final class MixerSetupWide extends MixerSetup {
        public MixerSetupWide() {}

        @Override
        public final void setBounds(float x, float y, float width, float height) {
            // Orientation and width are set here on every call, overriding the stacked variant's
            // height-based setup of the meter.
            meterBus.setOrientation(1);
            float tmp = Dimens.spacing;
            Viewport wport = new Viewport(Dimens.padding);

            Container row = new LinearContainer(Container.START, tmp);
            row.align = Container.CENTER;

            LinearContainer col = new LinearContainer(Container.START, Dimens.spacing);
            col.add(panBus);
            col.add(sendBus);

            row.add(col.build());
            row.add(meterBus);
            // The width is applied before row.build() so the row measures the meter at its final
            // width.
            meterBus.setWidth(Dimens.meterWidth);
            row.build();

            wport.main = mainBus;
            wport.setSideContent(row);
            wport.addElement(levelBus);
            wport.layout(x, y, width, height);
        }
    }
}
