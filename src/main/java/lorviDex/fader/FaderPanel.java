/*
 * Assembles one fader column: a FaderControl, two level indicators on a background track, and an
 * optional insert marker and overlays, all chosen once in the constructor from MixerSettings.
 * layout builds a row of layout nodes in which the fillStroke placeholder reserves the meter slot.
 * It then lays the indicator path over that slot and sizes the background around the indicators.
 * Selection and fader changes are republished on the EventBus with listenerRef as the strip.
 */
package lorviDex.fader;

import lorviDex.decor.StartActivity;
import lorviDex.channel6.DataSource;
import lorviDex.events.EventBus;
import lorviDex.indicator.Indicator;
import lorviDex.indicator.Overlay;
import lorviDex.insert.InsertView;
import lorviDex.layout.GridContainer;
import lorviDex.layout.Container;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.Padding;
import lorviDex.layout.StackLayout;
import lorviDex.meter.MeterBackground;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.FaderMetering;
import lorviDex.settings.MixerSettings;
import lorviDex.source.Sources;
import lorviDex.strips.ChannelStrip;
import lorviDex.ajf.ColorUtils;
import lorviDex.theme.Table;
import lorviDex.ui.Bindable;
import lorviDex.ui.Dimens;
import lorviDex.ui.Observer;
import lorviDex.widget.BaseWidget;

/**
 * Container container that combines a {@link FaderControl} with meter indicators,
 * optional overlays and insert markers.
 */
public final class FaderPanel extends BaseWidget implements Observer, Bindable {
    public final FaderControl fader = new FaderControl(screenManager);
    private final MeterBackground meterTrack = new MeterBackground(screenManager);
    public final Indicator leftIndicator, rightIndicator;
    public Overlay upperOverlay;
    public Overlay lowerOverlay;
    public InsertView.Marker insertPoint;
    public ChannelStrip listenerRef;
    public final MixerSettings settings;
    private final EventBus eventBus;
    private final FaderMetering layoutMode;
    StartActivity bodyFill = new StartActivity(screenManager);
    StartActivity fillStroke = new StartActivity(screenManager);

    public FaderPanel(ScreenManager sm,
                          MixerSettings settings,
                          DataSource<?> ds, EventBus eb) {
        super(sm);

        this.settings = settings;
        this.eventBus = eb;

        leftIndicator = new Indicator(sm, ds);
        rightIndicator = new Indicator(sm, ds);

        layoutMode = settings.getMetering();
        addChild(meterTrack);

        // Position 3 means no meters: the indicators are created but never added as children.
        if (layoutMode.position != 3) {
            addChild(leftIndicator);
            addChild(rightIndicator);
        }

        if (settings.hasInsertMarker()) {
            insertPoint = new InsertView.Marker(sm);
            addChild(insertPoint);
        }

        // Position 2 moves the fader's tick labels to the right edge.
        if (layoutMode.position == 2) {
            fader.side = 0;
        }

        addChild(fader);

        if (settings.hasUpperOverlay()) {
            upperOverlay = new Overlay(sm, Sources.primary);
            addChild(upperOverlay);
        }
        if (settings.hasLowerOverlay()) {
            lowerOverlay = new Overlay(sm, ds.meter);
            addChild(lowerOverlay);
        }
    }

    public final void applyColors(Table.Properties t) {
        fader.setTheme(t);
        meterTrack.setColor(ColorUtils.parse(t.getValue("meter-background-color")));
    }

    /**
     * Places children based on layoutMode.position:
     *   position=0 -> fader first, meters after it
     *   position=3 -> fader only, no meters
     *   else       -> meters first, fader after them
     */
    @Override public final void layout() {
        float metersW = Dimens.unit * 3f;
        float trackInset = 0;
        boolean hasOverlays = lowerOverlay != null || upperOverlay != null;
        // With overlays the meter slot widens from 3 to 6 units, and the track is shifted by the
        // former 3 units.
        if (hasOverlays) {
            trackInset = metersW;
            metersW = Dimens.unit * 6f;
        }

        LinearLayout meterPath = new LinearLayout(1);
        final int pos = layoutMode.position;
        final Container trackPath;
        if (pos == 3) {
            addMarkerEffects(meterPath, metersW, pos);
            trackPath = new GridContainer(0, 0);
        } else if (pos == 0) {
            addMarkerEffects(meterPath, metersW, pos);
            trackPath = buildTrackPath(meterPath, hasOverlays, pos);
        } else {
            trackPath = buildTrackPath(meterPath, hasOverlays, pos);
            addMarkerEffects(meterPath, metersW, pos);
        }
        // Laying out the row positions fillStroke, whose bounds the track placement below reads.
        meterPath.build().setBounds(x, y, width, height);

        float faderH = height - fader.valueLabel.height - fader.textLabel.height;

        // The track takes the placeholder's slot, widened by trackInset. It moves left by metersW
        // when the meters follow the fader, or right by trackInset otherwise. Vertically it fills
        // the space between the fader's two labels.
        if (pos != 3) {
            if (pos == 0) {
                float faderX = fillStroke.x - metersW;
                trackPath.build().setBounds(faderX, y + fader.textLabel.height, fillStroke.width + trackInset, faderH);
            } else {
                float faderX = fillStroke.x + trackInset;
                trackPath.build().setBounds(faderX, y + fader.textLabel.height, fillStroke.width + trackInset, faderH);
            }
        }

        // Holds a width: the left indicator's width, or the span from its left edge to the right
        // indicator's right edge. Left at x 100 and right at x 109, each 6 wide, give 15, so the
        // background spans 99 to 116.
        float indicatorH = leftIndicator.width;
        if (rightIndicator.isVisible()) {
            indicatorH = rightIndicator.x + rightIndicator.width - leftIndicator.x;
        }
        meterTrack.setBounds(
            leftIndicator.x - Dimens.unit,
            leftIndicator.y - Dimens.unit,
            indicatorH + Dimens.unit * 2,
            leftIndicator.height + Dimens.unit * 2);
    }

    private Container buildTrackPath(LinearLayout meterPath, boolean hasOverlays, int pos) {
        // Two columns one unit apart in a single row; the right indicator joins only when it is
        // visible.
        GridContainer indicatorPath = new GridContainer(2, Dimens.unit);
        indicatorPath.rowCount = 1;
        indicatorPath.add(leftIndicator);
        if (rightIndicator.isVisible()) {
            indicatorPath.add(rightIndicator);
        }

        // Weights for the overlay part and for the placeholder slot; thin metering uses 0.9 and
        // 0.06 instead.
        float dimAmount = 0.82f;
        float trackDimAmount = 0.1f;
        if (layoutMode.thin) {
            dimAmount = 0.9f;
            trackDimAmount = 0.06f;
        }

        Container trackPath = indicatorPath; // default: plain indicator path, no overlay

        if (hasOverlays) {
            LinearLayout overlayPath = new LinearLayout(2);
            // Missing overlays are replaced by bodyFill, so the four weights 0.15, 0.1, 0.22 and
            // 0.5 keep their shares.
            overlayPath.add(lowerOverlay != null ? lowerOverlay : bodyFill, 0.15f);
            overlayPath.add(bodyFill, 0.1f);
            overlayPath.add(upperOverlay != null ? upperOverlay : bodyFill, 0.22f);
            overlayPath.add(bodyFill, 0.5f);

            LinearLayout overlaidPath = new LinearLayout(1);
            // The overlays go on the side away from the fader, with 2 units of padding toward the
            // indicators.
            if (pos == 0) {
                overlaidPath.add(indicatorPath.build(), 1f);
                Padding padding = new Padding(overlayPath.build()).pad(0f);
                padding.left = Dimens.unit * 2f;
                overlaidPath.add(padding.build(), dimAmount);
            } else {
                Padding padding = new Padding(overlayPath.build()).pad(0f);
                padding.right = Dimens.unit * 2f;
                overlaidPath.add(padding.build(), dimAmount);
                overlaidPath.add(indicatorPath.build(), 1f);
            }
            trackPath = overlaidPath;
        }

        // Reserves the placeholder in the row with weight trackDimAmount and limits of 0.45 and
        // 1.2 cell sizes; the track is laid over it later.
        meterPath.addBounded(fillStroke, trackDimAmount, Dimens.cellSize * 0.45f, Dimens.cellSize * 1.2f);
        return trackPath;
    }

    private void addMarkerEffects(LinearLayout meterPath, float metersW, int pos) {
        // With an insert marker, the fader is stacked with a column holding filler of weight 0.4
        // and the padded marker at 0.1. The marker's padding toward the meters is metersW, and
        // there is none in position 3.
        if (insertPoint != null) {
            LinearLayout markers = new LinearLayout(1);
            if (pos == 3) {
                markers.add(bodyFill, 0.4f);
                Padding padding = new Padding(insertPoint);
                padding.left = 0;
                padding.vertical = Dimens.gap;
                markers.addBounded(padding, 0.1f,
                    Dimens.cellSize * 0.8f, Dimens.cellSize * 1.4f);
                // Without meters the stack takes the full weight 1 instead of 0.7.
                meterPath.add(new StackLayout(fader, markers.build()).build(), 1f);
            } else if (pos == 0) {
                markers.add(bodyFill, 0.4f);
                Padding padding = new Padding(insertPoint);
                padding.left = 0;
                padding.vertical = Dimens.gap;
                padding.right = metersW;
                markers.addBounded(padding, 0.1f,
                    Dimens.cellSize * 0.8f, Dimens.cellSize * 1.4f);
                meterPath.add(new StackLayout(fader, markers.build()).build(), 0.7f);
            } else {
                Padding padding = new Padding(insertPoint);
                padding.right = 0;
                padding.vertical = Dimens.gap;
                padding.left = metersW;
                markers.addBounded(padding, 0.1f,
                    Dimens.cellSize * 0.8f, Dimens.cellSize * 1.4f);
                markers.add(bodyFill, 0.4f);
                meterPath.add(new StackLayout(fader, markers.build()).build(), 0.7f);
            }
        } else {
            // Without a marker the fader takes weight 0.7 in every position.
            meterPath.add(fader, 0.7f);
        }
    }

    /**
     * FaderControl.touchDown calls this on its listener before handling a touch.
     */
    @Override public final void refreshBinding() {
        eventBus.publish(eventBus.selectionTopic, listenerRef);
    }

    @Override public final void onChanged(int index, Object source) {
        // The source is the FaderControl that passed on its change.
        eventBus.publishFader(listenerRef, (FaderControl) source);
    }
}
