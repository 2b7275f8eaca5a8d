/*
 * A curve model for a key filter whose shape follows the filter's mode. bind casts the processor
 * to KeyFilter, listens to its mode parameter and keeps its slope scale, and dispose removes that
 * listener. refresh draws a low shelf when the mode is 1 and a high shelf otherwise, using the
 * value parameter and the key frequency. Dragging point 1 derives a slope from the two points and
 * the drag offset and applies it through the slope scale. Every other point uses the base
 * handling.
 */
package lorviDex.filter3;

import lorviDex.strips.ChannelStrip;
import lorviDex.curve.CurveModel;
import lorviDex.curve.CurveShape;
import lorviDex.channel6.DataSource;
import lorviDex.keyfilter.KeyFilter;
import lorviDex.processor.ProcessorNode;
import lorviDex.convert.Context;
import lorviDex.screen.ScreenManager;

public final class KeyTrackFilter extends CurveModel
{
	private Context tracker;
	private KeyFilter host;

	public KeyTrackFilter(ScreenManager c, boolean sym)
	{
		super(c, sym);
	}

	@Override
	public void bind(ProcessorNode r, ChannelStrip ba, DataSource<?> cm)
	{
		super.bind(r, ba, cm);
		host = (KeyFilter) r;
		host.modeParam.addListener(listener);
		tracker = host.getSlope().getScale();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		if (host == null) return;

		host.modeParam.removeListener(listener);
	}

	@Override
	public void refresh()
	{
		if (host == null) return;

		Context q = valueParam.getScale();
		// The value is normalized and then denormalized through its own scale before it is used as
		// the shelf value.
		float k = q.denormalize(q.normalize(valueParam.getValue().floatValue()));
		float freq = host.keyFreq.getValue().floatValue();

		if (host.modeParam.getValue().intValue() == 1)
		{
			drawLowShelf(path, k, freq);
		}
		else
		{
			drawHighShelf(path, k, freq);
		}
	}

	@Override
	public void onPointMoved(int idx, CurveShape.CurvePoint pt, float x, float y, float dx, float dy)
	{
		// Only point 1 sets the slope; it does nothing before bind has set host.
		if (idx == 1)
		{
			if (host == null) return;
			CurveShape.CurvePoint cl = points[0];
			CurveShape.CurvePoint cr = points[1];
			float k;

			if (host.modeParam.getValue().intValue() == 1)
			{
				k = (cr.y - cl.y) / (cl.x - dx);
			}
			else
			{
				k = (cl.x - cr.x) / (dy - cl.y);
			}

			applySlope(k, tracker);
			return;
		}

		super.onPointMoved(idx, pt, x, y, dx, dy);
	}
}
