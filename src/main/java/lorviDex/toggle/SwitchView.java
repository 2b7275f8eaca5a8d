/*
 * Check widget drawn as a switch: a track button plus a caption laid out by the shared drawSwitch
 * routine, which ItemRow also uses. bindValue subscribes to a boolean parameter and shows its
 * current state. When animation is on, the track follows the title's scale on every theme update;
 * when it is off, the track scale is reset. render draws the check widget and then the track, and
 * skips both while hidden.
 */
package lorviDex.toggle;

import lorviDex.ui.Dimens;
import lorviDex.checkable.CheckWidget;
import lorviDex.controls.ButtonWidget;
import lorviDex.render.Settings;
import lorviDex.xx.LabelWidget;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.ui.LayoutAware;

public class SwitchView extends CheckWidget implements LayoutAware {
	public final ButtonWidget track;
	private boolean animated = true;

	public SwitchView(ScreenManager parent, int backTint, String text) {
		this(parent, new ButtonWidget(parent, backTint), text);
	}

	public SwitchView(ScreenManager parent, String backIcon, String text) {
		this(parent, new ButtonWidget(parent, backIcon), text);
	}

	/**
	 * The track is given this switch as owner. It starts unchecked with animation on, which also
	 * scales the track once.
	 */
	public SwitchView(ScreenManager parent, ButtonWidget back, String text) {
		super(parent, text);
		track = back;
		back.owner = this;
		setChecked(false);
		this.setAnimated(true);
	}

	public final void setAnimated(boolean animated) {
		this.animated = animated;
		if (animated) track.onUpdate(title.getScale());
		else track.resetScale();
	}

	/**
	 * Shows the parameter's current value at once and makes the switch visible, so binding is
	 * enough to display it.
	 */
	@Override public final void bindValue(final Parameter<Boolean> target) {
		this.setParameter(target);
		target.addListener(this);
		this.setChecked(parameter.getValue());
		this.setVisible(true);
	}
	
	@Override public final void applyTheme(final Table.Style updater) {
		super.applyTheme(updater);
		if (track != null && animated) {
			track.onUpdate(title.getScale());
		}
	}

	@Override public final void reset() {
		this.track.reset();
		super.reset();
	}

	/**
	 * Before the first layout the width is zero and nothing is done.
	 */
	@Override public final void refreshIfVisible(boolean asRoot) {
		if (width <= 0) {
			return;
		}
		layoutChildren();
	}

	@Override public final void drawContent() {
		SwitchView.drawSwitch(this.track, this.title, x, y, width, height);
	}
	
	/**
	 * A hidden label gives the switch the whole rectangle. A hidden switch gives the label the
	 * whole rectangle.
	 */
	public static void drawSwitch(final ButtonWidget switchButton, final LabelWidget label, float x, float y, float w, float h) {
		if (!label.isVisible()) {
			switchButton.setBounds(x, y, w, h);
			return;
		}
		
		final float labelHeight = Dimens.itemHeight * 0.7f;
		if (switchButton.isVisible()) {
			label.setBounds(x, y + h - labelHeight, w, labelHeight);
			
			// The label takes a bottom strip 70% of an item height tall. The switch fills the
			// space above it, inset by two margins on each side. For example, h=100 with a 35
			// label and margin 4 gives a switch 49 high.
			switchButton.setBounds(x + (Dimens.margin * 2.0f), y + (Dimens.margin * 2.0f), w - (Dimens.margin * 4.0f), h - labelHeight - (Dimens.margin * 4.0f));
		} else {
			label.setBounds(x, y, w, h);
		}
	}
	
	@Override public final void render(final Settings drawer, float parentOpacity) {
		if (!visible) return;
		super.render(drawer, parentOpacity);
		track.render(drawer, parentOpacity);
	}
}
