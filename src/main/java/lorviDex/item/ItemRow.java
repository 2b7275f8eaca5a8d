/*
 * List row that shows an option item. bind fills its title, a value label bound to the item's
 * parameter, and an indicator button that shows effect detail text. drawContent lays out only the
 * label and title, or, when the indicator is visible, uses the switch layout for the indicator and
 * title instead. createRows builds one row per item with no group and positions counting up from
 * 0.
 */
package lorviDex.item;

import lorviDex.checkable.RowWidget;
import lorviDex.controls.ButtonWidget;
import lorviDex.effect.EffectBase;
import lorviDex.geometry.Coordinate;
import lorviDex.render.Settings;
import lorviDex.xx.LabelWidget;
import lorviDex.lists.ListContainer;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.toggle.SwitchView;

public class ItemRow extends RowWidget implements ItemBinder {
	public final LabelWidget label = new LabelWidget(screen, "", 0, 0);
	public final ButtonWidget indicator = new ButtonWidget(screen, -1);
	
	public ItemRow(ScreenManager parent) {
		super(parent, "");
		indicator.setVisible(false);
	}

	/**
	 * labelOf is called even for a null item, so the title is filled in before the null case hides
	 * the label and indicator.
	 */
	@Override public void bind(final OptionItem item, final OptionGroup group, final int index) {
		this.index = index;
		final String labelText = OptionItem.labelOf(item, group);
		this.title.setCaption(labelText);
		
		if (item == null) {
			label.setVisible(false);
			indicator.setVisible(false);
		} else {
			final Parameter value = item.getParameter();
			label.setVisible(true);
			label.bind(value);
			this.setAccent(item.getAccent());
			
			final EffectBase effect;
			final String detail;
			// The indicator shows only when the item has a slot, the slot has an effect and the
			// effect gives detail text. Otherwise it stays hidden.
			if (item.slot != null && (effect = item.slot.effect) != null && (detail = effect.getDetail()) != null) {
				indicator.setText(detail);
				indicator.setVisible(true);
			} else {
				indicator.setVisible(false);
			}
			
			// A label width of zero means the row has not been laid out yet, so positions are left
			// for the first layout pass.
			if (this.label.width > 0) this.drawContent();
		}
	}
	
	@Override public void applyTheme(final Table.Style updater) {
		super.applyTheme(updater);
		// The null check covers a call made during the superclass constructor, before this class's
		// field initializers have run. The label takes the title's scale so both texts match.
		if (this.label != null) this.label.setScale(this.title.getScale());
	}
	
	@Override public void release() {
		super.release();
		this.label.release();
	}
	
	@Override public void drawContent() {
		final float pad = this.getSpacing();
		final Coordinate insets = this.createInsets();
		
		// A visible indicator takes over the layout, with the title as the switch label. The value
		// label is not positioned in that case.
		if (this.indicator.isVisible()) {
			SwitchView.drawSwitch(this.indicator, this.title, x, y, width, height);
			return;
		}
		
		
		// With a label, the title and label each take 30% of the height. For example, height 100
		// and padding 4 put the title at y+4 and the label at y+54, both 30 high.
		final float controlHeight = this.label.isVisible() ? (height * 0.3f) : height;
		this.title.setBounds(x + pad + insets.x, y + pad, width - pad * 2.0f - insets.x - insets.y, controlHeight);
		if (this.label.isVisible()) {
			this.label.setBounds(this.title.x, y + height - controlHeight - (pad * 4.0f), this.title.width, controlHeight);
		}
		
		// Only reached when the indicator is hidden, and gives it the full row bounds.
		this.indicator.setBounds(x, y, width, height);
	}
	
	/**
	 * Leaves room on the left for the style's icon. The y value is subtracted as a right inset,
	 * and it is 0 here.
	 */
	protected Coordinate createInsets() {
		return new Coordinate(style.iconSize, 0.0f);
	}
	
	@Override public void draw(final Settings drawer, final float parentAlpha) {
		super.draw(drawer, parentAlpha);
		this.label.draw(drawer, parentAlpha);
		this.indicator.draw(drawer, parentAlpha);
	}
	
	public static void createRows(final ScreenManager parent, final ListContainer content, final OptionItem[] items) {
		int index = 0;
		for (final OptionItem item : items) {
			final ItemRow row = new ItemRow(parent);
			row.bind(item, null, index++);
			content.append(row);
		}
	}
	
}
