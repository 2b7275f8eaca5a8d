/*
 * Button that toggles a boolean, shown with an on or off caption and tint. Presses, drags and
 * releases go to a click tracker, which calls onClick. When a parameter is bound, a click only
 * writes the flipped value to it, and the parameter's change notice through dataChanged updates
 * the button. When nothing is bound, the button flips its own state.
 */
package lorviDex.toggle;

import lorviDex.annotations.LabelText;
import lorviDex.ui.ClickListener;
import lorviDex.ajf.ColorUtils;
import lorviDex.controls.ButtonWidget;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.touch.ClickTracker;

public class ToggleButton extends ButtonWidget implements ParameterListener,
		ClickListener {
	/**
	 * This button serves as both the tracked widget and the click listener.
	 */
	private final ClickTracker touchHandler = new ClickTracker(
			this, this, null);
	private boolean checked;
	private final String offLabel;
	private final String onLabel;
	private Parameter<Boolean> binding;
	/**
	 * Tint values for each state. Both start as the same color, so the states differ only by
	 * caption until these are changed.
	 */
	public float offColor;
	public float onColor;

	public ToggleButton(final ScreenManager parent,
			@LabelText final String label, @LabelText String onLabelOpt) {
		super(parent, label);
		this.offLabel = label;
		this.onLabel = onLabelOpt;
		this.offColor = ColorUtils.rgba(255, 255, 255, 255);
		this.onColor = ColorUtils.rgba(255, 255, 255, 255);
	}

	/**
	 * Shows the parameter's current value right away, then follows it through dataChanged.
	 */
	public final void bind(final Parameter<Boolean> param) {
		this.binding = param;
		this.binding.addListener(this);
		this.applyValue(param.getValue());
	}

	@Override public final void release() {
		super.release();
		if (this.binding != null) {
			this.binding.removeListener(this);
		}
	}

	private void applyValue(final boolean on) {
		this.setChecked(on);
	}

	/**
	 * Always takes the press so the tracker receives the rest of the gesture.
	 */
	@Override public final boolean onPress(final float x, final float y,
			int pointer) {
		this.touchHandler.press();
		return true;
	}

	@Override public final void onDrag(final float x, final float y) {
		this.touchHandler.drag(x, y);
	}

	@Override public final void onRelease(final float x, final float y,
			int pointer) {
		this.touchHandler.release();
	}

	/**
	 * Stores the state and swaps both the caption and the tint to match it.
	 */
	private void setChecked(final boolean on) {
		this.checked = on;
		if (on) {
			this.setText(this.onLabel);
			this.tint = this.onColor;
		} else {
			this.setText(this.offLabel);
			this.tint = this.offColor;
		}
	}

	/**
	 * With a binding, the visible state changes only through the parameter's change notice, which
	 * keeps the button matching the parameter.
	 */
	@Override public void onClick(final int code) {
		if (this.binding != null) {
			this.binding.setValue(!this.checked, this);
		} else {
			this.setChecked(!this.checked);
		}
	}

	/**
	 * The sender carries the new value. A null sender would fail on unboxing.
	 */
	@Override public void dataChanged(final Object sender, final Object args) {
		this.applyValue((Boolean) sender);
	}
}
