/*
 * Button that picks one channel strip from a list of options. bind stores the options, feeds them
 * to the index map and selects the parameter's current value. selectItem turns an outside index
 * into a position in the options array and shows that strip as the current choice. showPicker
 * opens a strip dialog whose callback reports the choice back through onPicked.
 */
package lorviDex.bus;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.names.Named;
import lorviDex.param.Parameter;
import lorviDex.pickers.StripSelectDialog;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import java.util.ArrayList;

public class ItemPicker extends PickerButton {
	private ChoiceOption<ChannelStrip>[] items;
	private DataSource<?> source;
	
	public ItemPicker(final ScreenManager parent, final String label) {
		super(parent, label);
	}

	/**
	 * The source is kept even when value is null, but then the picker is hidden and the options
	 * stay unset. So showPicker and selectItem must not run on a hidden, unbound picker.
	 */
	public final void bind(final Parameter<Integer> value, final ChoiceOption<ChannelStrip>[] options, final DataSource<?> source) {
		this.source = source;
		if (value == null) {
			setVisible(false);
			return;
		}
		
		this.items = options;
		this.indexMap.setOptions(options);
		
		setParameter(value);
		selectItem(value.getValue());
	}
	
	@Override public final ChoiceOption<String> selectItem(final int index) {
		final int mappedIndex;
		// indexMap translates the parameter's value into a position in items. A mapped position
		// below zero or past the end leaves the current selection unchanged.
		if ((mappedIndex = indexMap.map(index)) < 0 || mappedIndex >= this.items.length) {
			return null;
		}
		
		selectedIndex = mappedIndex;
		final ChoiceOption<ChannelStrip> selectedItem;
		// Wraps the strip as a Named choice that carries the option's own index, not the mapped
		// position.
		setCurrent(ChoiceOption.of((Named) (selectedItem = items[mappedIndex]).value, selectedItem.index));
		return null;
	}
	
	/**
	 * The dialog gets the strips in option order. Passing the dialog itself as the sender of the
	 * initial selection marks that value as set by the dialog.
	 */
	@Override public void showPicker(final int currentIndex) {
		final ArrayList<ChannelStrip> items = new ArrayList<>(this.items.length);
		for (final ChoiceOption<ChannelStrip> option : this.items) {
			items.add(option.value);
		}
		
		final StripSelectDialog selector = new StripSelectDialog(screen, items, this.source);
		selector.setAnchor(anchor);
		selector.callback = chosenIndex -> onPicked(chosenIndex);
		selector.selection.setValue(currentIndex, selector);
		selector.show();
	}
	
}
