/*
 * Cell that lists up to four routes from the strip's main output, each as a row with a name/enable
 * indicator above a level graph. Placeholder rows pad the list to four. bind keeps the route array
 * and fills pooled SlotViews inside a BackgroundTask, which also lays out the cell once it has a
 * size and makes it visible. A strip with no routes hides the cell. layout reads slotDescriptors,
 * so it relies on a bind that found routes.
 */
package lorviDex.strip2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.element.Pool;
import lorviDex.graph.Graph;
import lorviDex.graph.GraphView;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.layout.Viewport;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearLayout;
import lorviDex.send2.ChannelRoute;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.task.BackgroundTask;
import lorviDex.ui.Dimens;
import lorviDex.decor.StartActivity;
import lorviDex.widget.BaseWidget;

import java.util.List;

public final class MultiSlotView extends DeviceView {
    /**
     * Routes from the last bind that found any; layout uses them to count real rows and
     * placeholders.
     */
    private ChannelRoute[] slotDescriptors;
    /**
     * Each SlotView the pool creates is added as a child once, at creation.
     */
    private final Pool<SlotView> slotViews = new Pool<>(() -> {
        SlotView widget = new SlotView(this.screenManager);
        addChild(widget);
        return widget;
    });

    public MultiSlotView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
    }

    @Override
    public final void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }
        ChannelRoute[] descriptors = patch.main.getRoutes();

        // An empty route list hides the cell and keeps the previous descriptors.
        if (descriptors.length == 0) {
            setVisible(false);
            return;
        }
        this.slotDescriptors = descriptors;

        BackgroundTask task = new BackgroundTask(() -> {
            // Caps rows at four; with six routes, only the first four are filled.
            int slotCount = Math.min(4, descriptors.length);
            List views = this.slotViews.obtain(slotCount);

            for (int i = 0; i < slotCount; i++) {
                SlotView slotWidget = (SlotView) views.get(i);
                ChannelRoute descriptor = descriptors[i];

                // A negative bus index leaves the graph's source unchanged. Otherwise the index
                // must be valid in dataSource.strips, and the target strip's outputHelp becomes
                // the source.
                if (descriptor.busIndex >= 0) {
                    ChannelStrip targetPatch = dataSource.strips[descriptor.busIndex];

                    slotWidget.slotContent.setSource(targetPatch.outputHelp);
                }
                ((Graph) slotWidget.slotContent.graph).setLevel(descriptor.levelAutomation);
                slotWidget.nameField.setLabel(descriptor.getRouteName());

                // A route without on-automation is shown as always on.
                if (descriptor.onAutomation == null) {
                    slotWidget.nameField.setConstant(Boolean.TRUE);
                } else {
                    slotWidget.nameField.bind(descriptor.onAutomation);
                }
            }

            if (this.width > 0.0f) {
                layout();
            }
            setVisible(true);
        });

        task.execute();
    }

    @Override
    public final void layout() {
        // Placeholder count: two routes leave two empty rows; four or more routes leave none.
        int unoccupied = Math.max(0, 4 - Math.min(4, this.slotDescriptors.length));
        LinearLayout mainPane = new LinearLayout(1);
        mainPane.spacing = Dimens.gap;
        List activeViews = this.slotViews.items;
        // Uses the smaller of the pooled view count and the route count, so the rows match the
        // current routes.
        int visibleSlots = Math.min(activeViews.size(), this.slotDescriptors.length);

        for (int i = 0; i < visibleSlots; i++) {
            SlotView view = (SlotView) activeViews.get(i);
            // The name indicator takes 28% of the cell height; for example, 28 in a 100-tall cell.
            view.slotLevel = 0.28f * this.height;
            mainPane.add(view, 1.0f);
        }

        for (int unoccupiedSlots = 0; unoccupiedSlots < unoccupied; unoccupiedSlots++) {
            mainPane.add(new StartActivity(this.screenManager), 1.0f);
        }
        mainPane.build();
        new Frame(null, this.tabs, mainPane).build().setBounds(this.x, this.y, this.width, this.height);
    }

    /**
     * Single route row: the name indicator keeps the fixed height slotLevel, and the graph, as the
     * viewport's main element, gets the rest.
     */
    static final class SlotView extends BaseWidget {
        final IndicatorWidget nameField = new IndicatorWidget(this.screenManager, "");
        final GraphView slotContent = new GraphView(this.screenManager, new Graph(this.screenManager));
        float slotLevel;

        public SlotView(ScreenManager contentView) {
            super(contentView);
            addChild(this.slotContent);
            addChild(this.nameField);
            this.slotContent.setPadding(0, 0);
            this.sizeHint.height = -1.0f;
        }

        @Override
        public final void layout() {
            // slotLevel is set by MultiSlotView.layout before this runs and is 0 until then.
            this.nameField.setFixedHeight(this.slotLevel);
            Viewport layout = new Viewport(0.0f);
            layout.addElement(this.nameField);
            layout.main = this.slotContent;
            layout.build().setBounds(this.x, this.y, this.width, this.height);
        }
    }
}
