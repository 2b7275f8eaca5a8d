package lorviDex.points;

import lorviDex.channel6.DataSource;
import lorviDex.help.HelpInfo;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.meter.MeterWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A pair of level meters under a caption, such as the input or output of a player: point 0 is the
 * left meter, point 1 the right one. An offline mixer sends no readings, so its meters stay off.
 */
public class PointPanel extends BaseWidget {
    private final DataSource<?> source;
    private final LabelWidget caption;
    private final MeterWidget meters;
    private final MeterWidget.Meter[] points;

    public PointPanel(ScreenManager context, DataSource<?> source, String caption) {
        super(context);
        this.source = source;
        this.caption = addChild(new LabelWidget(context, caption, lorviDex.style.Alignment.CENTER, 1));
        this.meters = addChild(new MeterWidget(context));
        this.meters.sizeHint.set(Dimens.meterW * 2.0f, -1.0f);
        this.points = new MeterWidget.Meter[] {meters.inputLevel, meters.outputLevel};
    }

    /** Shows a meter reading at point 0 or 1; null leaves the point empty. */
    public void setPoint(int index, HelpInfo info) {
        points[index].setLevel(info);
        points[index].setEnabled(info != null && (source == null || !source.isOffline()));
    }

    @Override
    public LayoutNode buildLayout() {
        final LinearContainer column = new LinearContainer(LinearContainer.CENTER, Dimens.spacing);
        column.add(caption);
        column.add(meters, 1.0f);
        return column.build();
    }
}
