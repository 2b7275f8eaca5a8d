/*
 * Lays out a five-element mixer panel as a single LayoutHost. setItems takes main, level, send,
 * pan and meter in that order, and setBounds stacks the level bus above an end-aligned line of
 * meter, pan and send inside a Viewport. setItems must run first. There is no wide variant.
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

public final class SimpleMixer {
    public final Context context;

    public SimpleMixer(Context ctx) {
        context = ctx;
    }

    public static final class SimpleMixerSetup implements LayoutHost {
        Element mainBus;
        Element levelBus;
        Element sendBus;
        Element panBus;
        Element meterBus;

        @Override
        public final void setItems(List<Element> list) {
            // Needs at least five elements; fewer throw IndexOutOfBoundsException.
            mainBus = list.get(0);
            levelBus = list.get(1);
            sendBus = list.get(2);
            panBus = list.get(3);
            meterBus = list.get(4);

            // 70% of a row, e.g. 40 becomes 28.
            levelBus.setHeight(Dimens.rowHeight * 0.7f);
        }

        @Override
        public final void setBounds(float x, float y, float width, float height) {
            meterBus.setOrientation(2);
            float tmp = Dimens.spacing;
            Viewport wport = new Viewport(Dimens.padding);
            wport.mode = 1;
            LinearContainer col = new LinearContainer(Container.START, tmp);
            col.align = Container.CENTER;

            meterBus.setHeight(Dimens.meterHeight);

            // The line is built before being nested, and the column is built before the viewport
            // takes it.
            Container line = new LinearContainer(Container.END, tmp);
            line.add(meterBus);
            line.add(panBus);
            line.add(sendBus);

            col.add(levelBus);
            col.add(line.build());
            col.build();
            wport.setContent(col);
            wport.main = mainBus;
            wport.layout(x, y, width, height);
        }
    }
}
