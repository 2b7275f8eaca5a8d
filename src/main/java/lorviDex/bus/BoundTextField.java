/*
 * Shows a string parameter's text on a button and keeps it in sync. bindText registers the field
 * as a listener on the parameter, and each change arrives through dataChanged and goes to
 * applyText. Null or empty text hides the button. Until bindText has been called, onUpdate does
 * nothing.
 */
package lorviDex.bus;

import lorviDex.controls.ButtonWidget;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;

public final class BoundTextField extends ButtonWidget implements ParameterListener {
	private Parameter<String> binding;
	/**
	 * Set by the first bindText call, even a call with null. Only gates onUpdate.
	 */
	private boolean bound;
	
	public BoundTextField(final ScreenManager parent) {
		super(parent, -1);
	}
	
	/**
	 * Skips the superclass update until bindText has been called at least once.
	 */
	@Override public final void onUpdate(final float scale) {
		if (!this.bound) return;
		super.onUpdate(scale);
	}
	
	/**
	 * A null parameter hides the field and registers no listener. Otherwise the current value is
	 * shown at once, so the text is right before any change event.
	 */
	public final void bindText(final Parameter<String> parameter) {
		this.bound = true;
		this.binding = parameter;
		if (this.binding == null) {
			this.setVisible(false);
			return;
		}

		this.binding.addListener(this);
		this.applyText(this.binding.getValue());
	}
	
	public final boolean isBound() {
		return this.binding != null;
	}

	/**
	 * Unregisters from the parameter so it stops pushing text into a released widget. The null
	 * check makes a second release, or a release before binding, a no-op.
	 */
	@Override public final void release() {
		super.release();
		
		if (binding == null) return;
		
		binding.removeListener(this);
		binding = null;
	}
	
	private void applyText(final String text) {
		if (text == null || text.isEmpty()) {
			this.setVisible(false);
			return;
		}
		
		this.setText(text);
		this.setVisible(true);
	}
	
	/**
	 * Listeners here receive the new value as the sender, so the sender is cast straight to the
	 * text.
	 */
	@Override public final void dataChanged(final Object sender, final Object args) {
		this.applyText((String) sender);
	}
}
