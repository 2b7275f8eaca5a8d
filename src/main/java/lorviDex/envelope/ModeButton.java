/*
 * A compact switch bound to a Parameter<Value>, showing the value's label and a mode icon and
 * hiding itself when it has no source or the value is disabled. ModeListener forwards every source
 * change to applyValue. A click writes null to the source with this button as origin, then calls
 * the click handler. Detaching removes the listener.
 */
package lorviDex.envelope;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.toggle.SwitchView;
import lorviDex.track.Value;
import lorviDex.ui.Dimens;

public final class ModeButton extends SwitchView {

	private final ModeListener listener = new ModeListener();

	private Parameter<Value> source;

	/**
	 * The indicator is hidden and the button is sized to 0.7 of a cell in each direction.
	 */
	public ModeButton(ScreenManager context) {
		super(context, -1, "");

		indicator.setVisible(false);

		size.x = Dimens.cellWidth * 0.7f;
		size.y = Dimens.cellHeight * 0.7f;
	}

	/**
	 * A non-null source is listened to and its current value is applied at once, so the button
	 * does not wait for the first change.
	 */
	public final void setSource(Parameter<Value> source) {
		this.source = source;

		if (source == null) {
			setVisible(false);
		} else {
			source.addListener(listener);
			listener.forward(this.source.get());

			setVisible(true);
		}
	}

	/**
	 * A null value is ignored, keeping the previous label, icon and visibility.
	 */
	final void applyValue(Value value) {
		if (value == null) {
			return;
		}

		int symbol;

		setLabel(value.label);

		// Mode 0 hides the icon; modes 2 to 8 get their own ids, and 1, negatives and anything
		// above 8 take the default, so mode 9 gives 50.
		if (value.mode == 0) {
			icon.setVisible(false);
		} else {
			// each mode has its own icon id
			switch (value.mode) {
				case 2 : {
					symbol = 51;

					break;
				}
				case 3 : {
					symbol = 55;

					break;
				}
				case 4 : {
					symbol = 52;

					break;
				}
				case 5 : {
					symbol = 56;

					break;
				}
				case 6 : {
					symbol = 57;

					break;
				}
				case 7 : {
					symbol = 54;

					break;
				}
				case 8 : {
					symbol = 53;

					break;
				}
				default : {
					symbol = 50;

					break;
				}
			}

			icon.setIcon(symbol);
		}

		// Visibility follows the value's enabled flag on every update.
		setVisible(value.enabled);
	}

	@Override
	public final void onClick(final int id) {
		// The id argument is unused; the source gets null with this button as origin, and the
		// handler receives the inherited index.
		if (source != null) {
			source.setValue(null, this);
		}

		if (clickHandler != null) {
			clickHandler.onClick(index);
		}
	}

	@Override
	public final void onDetach() {
		// Unregisters from the source before the base class detaches, so later source changes no
		// longer reach this button.
		if (source != null) {
			source.removeListener(listener);
		}

		super.onDetach();
	}

	final class ModeListener implements ParameterListener {

		@Override
		public final void dataChanged(Object changed, Object origin) {
			// Casts without checks; the source must deliver Value objects.
			Value value = (Value) changed;

			forward(value);
		}

		public final void forward(final Value value) {
			applyValue(value);
		}
	}
}
