/*
 * Draws a transfer graph for dynamics controls, with a level marker whose direction depends on the
 * control's postFader flag. paint records that flag and the input's scale, and redraw places a
 * vertical or horizontal marker at the normalized input level. onTouch turns action 1 into a slope
 * that is passed to applySlope.
 */
package lorviDex.filter2;

import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics.DynamicsControl;
import lorviDex.graph.GraphView;
import lorviDex.graph.TransferGraph;
import lorviDex.convert.Context;
import lorviDex.screen.ScreenManager;

public final class FaderWidget extends TransferGraph
{
    private boolean postFader;
    private Context levelScale;

    public FaderWidget(final ScreenManager screenManager, final boolean editable) {
        super(screenManager, editable);
    }

    @Override
    public final void paint(final Control control, final ChannelStrip channelStrip, final DataSource<?> dataSource) {
        if (!(control instanceof DynamicsControl)) {
            this.setVisible(false);
        }
        else {
            // postFader is read before super.paint, while levelScale is taken from inputParam only
            // after it.
            this.postFader = ((DynamicsControl)control).postFader;
            super.paint(control, channelStrip, dataSource);
            this.levelScale = this.inputParam.getContext();
        }
    }

    @Override
    public final void redraw() {
        if (this.marker == null) {
            return;
        }
        final Context scale = this.inputParam.getContext();
        final float level;
        if (this.postFader) {
            // The value is clamped to the scale before it is normalized; both branches compute it
            // the same way and differ only in the marker's direction.
            level = scale.normalize(scale.clamp(this.inputParam.getValue().floatValue()));
            this.drawVerticalMarker(this.marker, level, this.getHalfRange());
        }
        else {
            level = scale.normalize(scale.clamp(this.inputParam.getValue().floatValue()));
            this.drawHorizontalMarker(this.marker, level, this.getHalfRange());
        }
    }

    @Override
    public final void onTouch(final int action, final GraphView.Handle handle, final float x, final float y, final float touchX, final float touchY) {
        if (action == 1) {
            if (this.outputParam == null) {
                return;
            }
            final GraphView.Handle first = this.handles[0];
            final GraphView.Handle second = this.handles[1];
            float slope;
            if (this.postFader) {
                // Post-fader example: handles at (10, 20) and (30, 50) with touchX 4 give (50 -
                // 20) / (10 - 4) = 5. Because this is float division, equal coordinates give an
                // infinite or NaN slope instead of an exception.
                slope = (second.y - first.y) / (first.x - touchX);
            }
            else {
                slope = (first.x - second.x) / (touchY - first.y);
            }
            this.applySlope(slope, this.levelScale);
        }
        else {
            super.onTouch(action, handle, x, y, touchX, touchY);
        }
    }

    @Override
    public final float getHalfRange() {
        // An output value of 10 gives a half range of 5.
        return this.outputParam.getValue().floatValue() * 0.5f;
    }
}
