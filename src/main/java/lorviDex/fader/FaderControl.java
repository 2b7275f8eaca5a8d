/*
 * Draws and drives a vertical slider for a Float parameter. A Context converts between parameter
 * values, a 0..1 knob position and step units, and supplies the tick marks and the value text.
 * Binding registers the control as the parameter's listener, and outside changes flow through
 * dataChanged into the knob position. Scrolls, drags and taps on the end strips move the knob and
 * write the value back with the control itself as source, so that echo is skipped. layout derives
 * all geometry from the current bounds and must run before positions mean anything; draw paints
 * the cached rectangles only while the control is active.
 */
package lorviDex.fader;

import lorviDex.render.Settings;
import lorviDex.dynamics.LevelRange;
import lorviDex.feedback.Haptics;
import lorviDex.font.Fonts;
import lorviDex.geometry.Bounds;
import lorviDex.xx.LabelWidget;
import lorviDex.math.Floats;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.convert.Context;
import lorviDex.scale.TickMark;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.Device;
import lorviDex.style.Labelled;
import lorviDex.theme.Table;
import lorviDex.ui.Bindable;
import lorviDex.ui.Dimens;
import lorviDex.ui.Observer;
import lorviDex.element.Element;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Vertical fader that maps a Float parameter through a {@link Context} for knob position,
 * tick marks and value text.
 */
public class FaderControl extends Element implements Labelled, ParameterListener, Observer<Object> {
    /**
     * Drag sensitivity factor: 1 normally, or the device fine scale per unit in fine mode. Besides
     * scaling drag offsets, any value other than 1 lets a drag start anywhere on the control, not
     * only on the knob.
     */
    private float scale = 1;
    /**
     * Conversion context set by setRange; onValueEvent, touchDragged and nudge do nothing while it
     * is null.
     */
    private Context range;
    public Parameter<Float> valueSource;
    public LevelRange gainRange;
    /**
     * Slot the knob slides along; it also gives the x extent of the min/max bar.
     */
    private final Bounds grabArea = new Bounds();
    private final Bounds knobBounds = new Bounds();
    private final Bounds knobLine = new Bounds();
    /**
     * Offset from the knob's y to its centre line, recomputed in layout from the knob height.
     */
    private float knobOffset;
    /**
     * Touch target around the knob: wider than the knob and spanning the same vertical extent.
     */
    private final Bounds hitZone = new Bounds();
    /**
     * Rectangle of the bar drawn for gainRange.
     */
    private final Bounds labelBounds = new Bounds();
    /**
     * Strips at the two ends of the control; a tap there nudges the value by a quarter step on
     * release.
     */
    private final Bounds hitTop = new Bounds();
    private final Bounds hitBottom = new Bounds();
    private float tickStartX;
    private float tickHeight;
    /**
     * Pixel length of knob travel: normalized 1 maps to travelTop and 0 maps to travelTop +
     * travel.
     */
    private float travel;
    private float travelTop;
    private float normalized;
    /**
     * -1 marks that the current drag has no reference y yet.
     */
    private float lastY = -1;

    private final ThemeColors colors = new ThemeColors();
    public Table.Properties themeData;

    private boolean dragging;
    /**
     * 0 for no end-strip tap, 1 for hitBottom, 2 for hitTop. Any accepted drag step resets it, so
     * a drag never ends in a nudge.
     */
    private int dragZone = 0;
    protected final LabelWidget textLabel = new LabelWidget(screenManager, "");
    protected final LabelWidget valueLabel = new LabelWidget(screenManager, "", 0, 3);
    /**
     * Empty until a range is bound; positions stay 0 until layout places them.
     */
    private Tick[] ticks = new Tick[0];
    /**
     * Length of the longest tick label in characters; layout turns it into the width reserved for
     * tick labels.
     */
    private int maxTickLabelLength;
    public int listenerIndex;
    public Bindable listener;
    public Observer<FaderControl> changeListener;
    /**
     * Only onScroll checks this flag; drags and taps ignore it.
     */
    private boolean enabled;
    public Parameter<Boolean> fineModeSource;
    public final FineModeListener fineModeListener = new FineModeListener();

    private final TextureRegion knobRegion;
    private final TextureRegion knobShadowRegion;
    private final Haptics haptics;
    /**
     * Tick label placement: 2 puts the labels at the left edge with the ticks after them, and any
     * other value puts them at the right edge.
     */
    int side;

    public FaderControl(ScreenManager sm) {
        super(sm);
        knobRegion = sm.app.getAssets().faderKnob;
        knobShadowRegion = sm.app.getAssets().faderKnobShadow;
        haptics = new Haptics(this);
        side = 2;
        setLabel("");
        textLabel.sampleText = "-10.0";
        sizeHint.width = Dimens.faderWidth;
        sizeHint.height = -1;
    }

    /** Applies the theme style named after the given text. */
    @Override public final void setLabel(String text) {
        String name = "fader " + text;
        applyThemeEntry(theme.styles.find(name));
    }

    private void applyThemeEntry(Table.Entry entry) {
        setTheme(entry.properties);
    }

    public final void setTheme(Table.Properties t) {
        // The same properties object means nothing to reload. Tick labels are recoloured because
        // buildTicks copied the dark colour when it created them.
        if (themeData == t) { return; }
        colors.loadColors(t);
        themeData = t;
        for (Tick tk : ticks) {
            tk.label.setColor(colors.tickDarkColor);
        }
    }

    /** Builds one small label per tick mark of the range. */
    private void buildTicks(Context ctx) {
        TickMark[] marks = ctx.getTicks();
        Tick[] tk = new Tick[marks.length];
        // Reset here so that a shorter set of labels can shrink the reserved width.
        maxTickLabelLength = 0;
        for (int i = 0; i < tk.length; i++) {
            String label = marks[i].label;
            maxTickLabelLength = Math.max(label.length(), maxTickLabelLength);
            LabelWidget tickLabel = new LabelWidget(screenManager, label, 0, 1);
            tickLabel.setTextSize(Fonts.smallSize);
            tickLabel.setColor(colors.tickDarkColor);
            tk[i] = new Tick(tickLabel, marks[i]);
        }
        ticks = tk;
    }

    public final void setFineScale(boolean fine) {
        scale = fine ? Device.getFineScale() / Dimens.unit : 1;
    }

    public final void setValueText(String text) {
        valueLabel.setText(text);
    }

    public final void setNormalizedValue(float n) {
        // The argument is in step units: fromStep turns it into a position, which is clamped to
        // 0..1 before the knob moves. The value written back carries this control as source, so
        // the change event it causes is ignored by onValueEvent.
        n = range.fromStep(n);
        n = Floats.clamp(n);
        updateNormalized(n);
        float outputValue = range.toValue(n);
        valueSource.set(outputValue, this);
    }

    public void bindValue(Parameter<Float> pipeline) {
        if (pipeline == null) {
            active = false;
            return;
        }
        // Uses the parameter's own context as the range; a null parameter only deactivates the
        // control.
        bindValueWithRange(pipeline, pipeline.getContext());
    }

    /**
     * Binds the value parameter together with the range used to map, format and
     * tick it. The control stays inactive while either is missing.
     */
    public final void bindValueWithRange(Parameter<Float> pipeline, Context range) {
        if (pipeline == null) {
            active = false;
            return;
        }
        // The parameter and its listener are kept even without a range; the control is activated
        // only when both are present.
        if (this.valueSource != null) {
            this.valueSource.removeListener(this);
        }
        this.valueSource = pipeline;
        pipeline.addListener(this);
        if (range == null) {
            active = false;
            return;
        }
        setRange(range);
        active = true;
    }

    /** Lets go of the bound value; the control stays inactive until a value is bound again. */
    public final void clear() {
        if (valueSource != null) {
            valueSource.removeListener(this);
            valueSource = null;
        }
        active = false;
    }

    public final void setRange(Context newRange) {
        // Ticks are rebuilt only for a different Context object; setting the same range again
        // keeps the existing labels and positions.
        if (range != newRange) {
            buildTicks(newRange);
        }
        range = newRange;
        // Syncs the knob to the parameter's current value. valueSource must already be set, and
        // the null id keeps the event from being taken for the control's own echo.
        onValueEvent(valueSource.get(), null);
        // A first tick still at 0 has not been placed since it was built, so layout reruns when
        // the control already has a width; otherwise the next layout places it.
        if (ticks[0].position == 0 && width > 0) {
            layout();
        }
    }

    @Override public void dispose() {
        gainRange = null;
        if (valueSource != null) {
            valueSource.removeListener(this);
            valueSource = null;
        }
        if (fineModeSource != null) {
            fineModeSource.removeListener(fineModeListener);
        }
    }

    private void onValueEvent(Float value, Object id) {
        // Ignored while the user drags so the gesture wins, ignored for the control's own writes,
        // and ignored before a range exists.
        if (dragging || id == this || range == null) { return; }
        updateNormalized(range.fromValue(value));
        updateRangeBar();
    }

    protected void updateNormalized(float n) {
        n = Floats.clamp(n);
        normalized = n;
        // The knob height is negative, so subtracting half of it centres the knob on travelTop +
        // travel * (1 - n). Example: travelTop 100, travel 200, n 0.25 and height -70 give centre
        // 250 and y 285, so the knob spans 215 to 285.
        knobBounds.y = travelTop + travel * (1 - n) - knobBounds.height * 0.5f;
        knobLine.y = knobBounds.y + knobOffset;
        // The hit zone starts at the knob's far edge (y plus the negative height) and covers the
        // same extent.
        hitZone.y = knobBounds.y + knobBounds.height;
        if (range != null) {
            String text = range.format(n);
            textLabel.setText(text);
        }
    }

    @Override public final void layout() {
        hitBottom.x = x;
        hitBottom.y = y;
        hitBottom.width = width;
        // Each end strip takes 0.45 of a row height.
        hitBottom.height = Dimens.rowHeight * 0.45f;
        float endLabelH = hitBottom.height;

        hitTop.x = x;
        hitTop.y = y + height - endLabelH;
        hitTop.width = width;
        hitTop.height = endLabelH;

        // The knob zone width is min(0.3 * height, width); for example, width 60 and height 400
        // give 60, centred at 0.53 of the width.
        float kw = Math.min(0.3f, width / height) * height;
        float kx = width * 0.53f;
        hitZone.x = Math.round(x + kx - kw * 0.5f);
        hitZone.width = kw;

        float knobW = kw * 0.7f;
        knobBounds.x = Math.round(x + kx - knobW * 0.5f);
        knobBounds.width = knobW;
        // The height is negative and about 1.667 times the knob width, so a knob 42 wide covers y
        // - 70 to y.
        knobBounds.height = -knobW * 1.667f;
        hitZone.height = -knobBounds.height;

        float lineH = knobBounds.height * -0.03f;
        float lineW = knobBounds.width * 0.67f;
        knobLine.width = lineW;
        knobLine.x = knobBounds.x + knobBounds.width * 0.5f - lineW * 0.52f;
        knobLine.height = lineH;
        // Puts the line at the knob centre: with height -70 the centre is y - 35, the line height
        // is 2.1 and the offset is -37.1, so the line covers y - 37.1 to y - 35.
        knobOffset = knobBounds.height * 0.5f - lineH;

        float valueLabelH = height * 0.03f;
        textLabel.setBounds(x, y, width, valueLabelH);
        // The text label's actual line height replaces the 3% estimate and is used for the value
        // label, the travel and the tick label rows.
        valueLabelH = textLabel.lineHeight;
        valueLabel.setBounds(x, y + height - valueLabelH, width, valueLabelH);

        // Travel leaves room for one knob and one label line and is centred. Height 400, knob 70
        // and label 20 give travel 310 and travelTop y + 45, so knob centres run from y + 45 to y
        // + 355.
        travel = height - hitZone.height - valueLabelH;
        travelTop = y + height * 0.5f - travel * 0.5f;

        // The slot is at least 3 units wide, or a tenth of the knob zone if that is wider.
        float grabW = Math.max(kw * 0.1f, Dimens.unit * 3);
        grabArea.set(
            x + kx - grabW * 0.5f,
            travelTop,
            grabW,
            travel);
        labelBounds.x = grabArea.x;
        labelBounds.width = grabArea.width;

        // Both depend on travel and travelTop, so they rerun once the new geometry is known.
        updateRangeBar();
        updateNormalized(normalized);

        tickHeight = width * 0.5f;
        tickStartX = x;
        float zeroOffs = -valueLabelH * 0.5f;
        // Estimated width of the longest tick label: 5 characters at font size 12 give 36.
        float tickLabelH = maxTickLabelLength * Fonts.smallSize * 0.6f;
        // Ticks are positioned whenever there are any. Labels show all or none,
        // depending on whether the first gap fits one label line.
        if (ticks.length > 0) {
            for (Tick tk : ticks) {
                // Ticks use the same mapping as the knob centre, so a tick at position p lines up
                // with the knob at n = p.
                tk.position = travelTop + travel * (1 - tk.source.position);
            }
            boolean drawLabels = ticks.length < 2 || ticks[1].position - ticks[0].position >= valueLabelH;
            for (Tick tk : ticks) {
                if (drawLabels) {
                    if (side == 2) {
                        tk.label.setBounds(x, tk.position + zeroOffs, tickLabelH, valueLabelH);
                    } else {
                        tk.label.setBounds(x + width - tickLabelH, tk.position + zeroOffs, tickLabelH, valueLabelH);
                    }
                    tk.label.setVisible(true);
                } else {
                    tk.label.setVisible(false);
                }
            }
        }
        if (tickLabelH > 0) {
            // The tick line length shrinks by the label width but never goes below 0: width 100
            // gives 50 - 36 = 14. With labels at the left the lines start after them; otherwise
            // the lines end where the right-edge labels begin.
            tickHeight = Math.max(0, tickHeight - tickLabelH);
            if (side == 2) {
                tickStartX += tickLabelH;
            } else {
                tickStartX = x + width - tickHeight - tickLabelH;
            }
        }
    }

    private void updateRangeBar() {
        if (gainRange == null) { return; }
        LevelRange rangeOccupiedByIndicatorLevels = gainRange;
        // Both limits are normalized and clamped. High 0.8 and low 0.5 give a bar from travelTop +
        // 0.2 * travel with height 0.3 * travel, matching the knob positions for those values.
        // range must be set whenever gainRange is.
        float upper = Floats.clamp(range.toNormalized(rangeOccupiedByIndicatorLevels.high));
        float n = upper - Floats.clamp(range.toNormalized(rangeOccupiedByIndicatorLevels.low));
        labelBounds.y = travelTop + travel * (1 - upper);
        labelBounds.height = travel * n;
    }

    @Override public void draw(Settings f, float pa) {
        if (!active) { return; }

        FaderControl self = this;
        Tick[] ticks = self.ticks;
        // Painted back to front: ticks, slot, min/max bar, touch overlay while dragging, tick
        // labels, knob shadow, knob, knob line, then the two text labels.
        for (Tick tk : ticks) {
            f.setColor(tk.source.major ? self.colors.tickBrightColor : self.colors.tickDarkColor);
            f.draw(pixel, self.tickStartX, tk.position, self.tickHeight, Dimens.unit);
        }

        f.setColor(self.colors.slotColor);
        f.draw(pixel, self.grabArea.x, self.grabArea.y, self.grabArea.width, self.grabArea.height);

        if (self.gainRange != null) {
            f.setColor(self.colors.minMaxBarColor);
            f.draw(pixel, self.labelBounds.x, self.labelBounds.y, self.labelBounds.width, self.labelBounds.height);
        }

        if (self.dragging) {
            f.setColor(self.colors.touchOverlayColor);
            f.draw(pixel, self.x, self.y, self.width, self.height);
        }

        for (Tick tk : ticks) {
            tk.label.draw(f, pa);
        }

        float kx = self.knobBounds.x;
        float ky = self.knobBounds.y;
        f.setColor(theme.shadowColor);
        f.draw(self.knobShadowRegion, kx, ky, self.knobBounds.width, self.knobBounds.height);

        f.setColor(self.colors.knobColor);
        f.draw(self.knobRegion, kx, ky, self.knobBounds.width, self.knobBounds.height);

        f.setColor(self.colors.knobLineColor);
        f.draw(pixel, self.knobLine.x, self.knobLine.y, self.knobLine.width, self.knobLine.height);

        textLabel.draw(f, pa);
        valueLabel.draw(f, pa);
    }

    @Override public final boolean onScroll(float x, float y) {
        if (valueSource == null || !enabled) { return false; }
        float v = range.fromValue(valueSource.get());
        // Each scroll unit moves the position by 0.02, opposite to y: y = 1 lowers n by 0.02, and
        // range.limit keeps the result in range.
        v += y * -0.02f;
        updateNormalized(range.limit(v));
        v = range.toValue(normalized);
        valueSource.set(v, this);
        return true;
    }

    @Override public final boolean touchDown(float x, float y, int pointer) {
        if (listener != null) { listener.refreshBinding(); }
        // Coordinates arrive relative to the control, while the hit rectangles are absolute.
        x += this.x;
        y += this.y;
        if (hitBottom.contains(x, y)) {
            dragZone = 1; // nudge up on release
        } else if (hitTop.contains(x, y)) {
            dragZone = 2; // nudge down on release
        } else {
            dragZone = 0;
        }
        boolean onKnob = hitZone.contains(x, y);
        if (onKnob) {
            haptics.press();
        }
        // At normal scale, a touch off the knob starts no drag. It is claimed only when it landed
        // on an end strip, so that touchUp can nudge.
        if (scale == 1 && !onKnob) {
            return dragZone != 0;
        }
        lastY = -1;
        dragging = true;
        return true;
    }

    @Override public final void touchDragged(float x, float y) {
        if (range == null) { return; }
        if (!dragging) { return; }
        // Only differences in y are used, so the coordinate origin does not matter here.
        if (lastY == -1) { lastY = y; }
        // Pixel movement as a fraction of travel, times scale: 31 px over travel 310 at scale 1
        // gives 0.1. Moves smaller than range.minStep add up, because lastY stays put until a step
        // is taken.
        float offs = (lastY - y) / travel * scale;
        if (Math.abs(offs) >= range.minStep) {
            haptics.tick();
            lastY = y;
            moveBy(offs);
            dragZone = 0;
        }
    }

    @Override public final void touchUp(float x, float y, int pointer) {
        dragging = false;
        haptics.release();
        if (dragZone == 1) {
            nudge(0.25f);
        } else if (dragZone == 2) {
            nudge(-0.25f);
        }
        dragZone = 0;
    }

    @Override public final boolean isIdle() {
        return !dragging;
    }

    private void nudge(float dir) {
        if (range == null) { return; }
        // Works in step units: a position at step 4.0 goes to step 4.25 or 3.75, is converted back
        // to a position and is applied through moveBy.
        float v = range.toStep(normalized);
        v += dir;
        float n = range.fromStep(v);
        moveBy(n - normalized);
    }

    private void moveBy(float ymov) {
        updateNormalized(range.limit(normalized + ymov));
        // Without a value source the knob still moves, but no value is written.
        if (valueSource != null) {
            float outputValue = range.toValue(normalized);
            valueSource.set(outputValue, this);
        }
        updateRangeBar();
    }

    @Override public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean acceptsInput() {
        return true;
    }

    // Observer

    @Override public final void onChanged(int index, Object source) {
        if (changeListener != null) {
            // Passes on the stored listenerIndex and this control, ignoring the index and source
            // it received.
            changeListener.onChanged(listenerIndex, this);
        }
    }

    // ParameterListener

    @Override public void dataChanged(Object value, Object source) {
        Float v = (Float) value;
        onValueEvent(v, source);
    }

    /**
     * Pairs a tick mark with its label and with the y coordinate that layout computes for it.
     */
    static final class Tick {
        public final TickMark source;
        public LabelWidget label;
        public float position;

        public Tick(LabelWidget label, TickMark source) {
            this.label = label;
            this.source = source;
        }
    }

    /** Listens on a Boolean parameter to switch fine scaling on and off. */
    public final class FineModeListener implements ParameterListener {
        FineModeListener() {}

        @Override public final void dataChanged(Object value, Object source) {
            Boolean v = (Boolean) value;
            setFineScale(v);
        }
    }
}
