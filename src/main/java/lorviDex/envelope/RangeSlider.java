/*
 * A two-thumb slider bound to a Track's start and end Integer parameters. The start thumb labels
 * the end value, and the end thumb labels the range maximum with a sign. A change to either
 * parameter recomputes the scale as end / |start| unless a drag is in progress. On release, a drag
 * seeks the track to start × scale.
 */
package lorviDex.envelope;

import lorviDex.format.ParameterText;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.slider.SliderBase;
import lorviDex.theme.Colors;
import lorviDex.track.Seekable;
import lorviDex.track.Track;
import lorviDex.ui.Dimens;

public final class RangeSlider extends SliderBase {

	private final ValueListener listener = new ValueListener();

	private Parameter<Integer> startValue;
	private Parameter<Integer> endValue;

	private Seekable sliderData;

	/**
	 * Both thumbs use the accent color, with the end thumb drawn above the start thumb; the step
	 * is 0.001.
	 */
	public RangeSlider(ScreenManager context) {
		super(context);

		slider.step = 0.001f;

		startThumb.setVisible(true);
		endThumb.setVisible(true);

		startThumb.setZOrder(1);
		endThumb.setZOrder(2);

		startThumb.setColor(Colors.accent);
		endThumb.setColor(Colors.accent);

		size.x = -1.0f;

		slider.scale = 1.0f;
	}

	/**
	 * Listeners on the previous track's parameters are removed first, so an old track no longer
	 * moves this slider. The slider is shown only when both new parameters exist.
	 */
	public final void setData(Track track) {
		this.sliderData = track;
		if (startValue != null) {
			startValue.removeListener(listener);
		}
		if (endValue != null) {
			endValue.removeListener(listener);
		}
		startValue = track.getStartValue();
		endValue = track.getEndValue();

		if ((startValue != null) && (endValue != null)) {
			startValue.addListener(listener);
			endValue.addListener(listener);

			startThumb.bindText(new ParameterText(endValue));

			ParameterText label = new ParameterText(track.getRangeMax());

			label.showSign = true;

			endThumb.bindText(label);
			setVisible(true);
		} else {
			setVisible(false);
		}
	}

	@Override
	public final void layout() {
		super.layout();

		float separation = Dimens.unit * 10.0f;
		float offset = Dimens.unit * 2.0f;

		// Both thumbs are 10 units tall and 2 units down; the start thumb is shifted right by the
		// offset and the end thumb is narrowed by it.
		startThumb.setBounds(x + offset, y + offset, width, separation);
		endThumb.setBounds(x, y + offset, width - offset, separation);
	}

	/**
	 * Returns while dragging so parameter updates do not fight the user. A zero start also
	 * returns, which avoids dividing by zero. For example, start −200 and end 50 give 50 / 200 =
	 * 0.25.
	 */
	protected final void recalculateScale() {
		if (isDragging()) {
			return;
		}

		float length = Math.abs(startValue.get().intValue());

		if (length == 0.0f) {
			return;
		}

		float progress = endValue.get().intValue() / length;

		scale = progress;

		applyScale(progress);
	}

	/**
	 * Requires setData first; a non-editable track refuses the press, so no drag starts.
	 */
	@Override
	public final boolean onPress(float x, float y, int button) {
		if (!sliderData.isEditable()) {
			return false;
		}

		setDragging(true);

		slider.press(x, y, button);

		return true;
	}

	@Override
	public final void onDrag(float x, float y) {
		if (!isDragging()) {
			return;
		}

		slider.drag(x, y);
	}

	@Override
	public final void onRelease(float x, float y, int button) {
		if (!isDragging()) {
			return;
		}

		slider.release();

		// The sign of start is kept here: start 200 with scale 0.25 seeks to 50, but start −200
		// seeks to −50.
		int position = (int) (startValue.get().intValue() * scale);

		sliderData.setPosition(position);

		setDragging(false);
	}

	/**
	 * The scale is not clamped here, so 0.9 plus 0.2 gives 1.1.
	 */
	@Override
	public final void adjustScale(float factor) {
		scale += factor;

		applyScale(scale);
	}

	/**
	 * The changed value is ignored; the scale is always recomputed from both parameters.
	 */
	final class ValueListener implements ParameterListener {

		@Override
		public final void dataChanged(Object changed, Object origin) {
			Integer changedValue = (Integer) changed;

			recalculateScale();
		}
	}
}
