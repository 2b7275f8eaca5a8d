/*
 * A panel that edits a sidechain's key filter. It offers a frequency knob and a type selector for
 * the filter's first band, a key-on toggle for the filter's enable parameter, a signal source
 * selector, and a More toggle that opens a picker dialog. bindSource stores the sidechain and
 * strip that onClick later hands to the dialog, so it must run before More is clicked.
 */
package lorviDex.filter3;

import lorviDex.checkable.CheckWidget;
import lorviDex.button.SliderWidget;
import lorviDex.strips.ChannelStrip;
import lorviDex.selector.SimpleSelector;
import lorviDex.dialog.PickerDialog;
import lorviDex.band.FilterNode;
import lorviDex.band.BandGroup;
import lorviDex.dynamics2.Sidechain;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.layout.RowContainer;
import lorviDex.param.Parameter;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SourceSelector;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;
import lorviDex.widget.BaseWidget;
import lorviDex.widget.UiResources;
import lorviDex.dialogs.Widget;

public final class FilterPanel extends BaseWidget implements ClickListener
{
	private final KnobWidget keyFreq = new KnobWidget(context);
	private final SimpleSelector filterType = new SimpleSelector(context, "Filter type");
	private final SourceSelector signalSource = new SourceSelector(context, "Signal source");
	private final SliderWidget keyOn = new SliderWidget(context, "Key On");

	private final CheckWidget moreToggle = new CheckWidget(context, "More", 0);
	private final PopupWidget bypassToggle = new PopupWidget(context);

	/**
	 * Set by bindSource and read only by onClick.
	 */
	private Sidechain patchSource;
	private ChannelStrip sourceRef;

	public FilterPanel(ScreenManager c)
	{
		super(c);
		addWidget(bypassToggle);
		addWidget(moreToggle);
		addWidget(keyFreq);
		addWidget(filterType);
		addWidget(keyOn);
		addWidget(signalSource);

		// Clicks on the More toggle come to onClick, which ignores the id and always opens the
		// picker.
		moreToggle.clickListener = this;
	}

	public void bindSource(Sidechain src, ChannelStrip ba)
	{
		// A null sidechain only deactivates the panel; the earlier bindings and the stored
		// references stay as they were.
		if (src == null)
		{
			setActive(false);
			return;
		}

		patchSource = src;
		sourceRef = ba;

		BandGroup effect = src.getFilters();
		// Only the first band of the filter is edited here; with no bands its controls are hidden,
		// as FilterSection does.
		FilterNode[] bands = effect.getBands();
		if (bands.length > 0)
		{
			FilterNode band = bands[0];
			keyFreq.bindWithLabel(band.getFrequency(), "Key Freq");
			filterType.bind(band.getType());
			// Restores visibility that an earlier bind without bands may have switched off.
			filterType.setVisible(true);
		}
		else
		{
			keyFreq.setVisible(false);
			filterType.setVisible(false);
		}
		// The key-on toggle is bound whether or not the filter has any bands.
		keyOn.bind(effect.getEnabled());

		Parameter signal = src.getSource();
		// Without a source parameter the selector is deactivated instead of bound.
		if (signal != null)
		{
			signalSource.bind(signal, src.getBindings());
		}
		else
		{
			signalSource.setActive(false);
		}

		setActive(true);
	}

	@Override
	public LayoutNode createLayout()
	{
		LayoutNode cs;
		Container wg, go;
		(wg = new RowContainer(Container.FILL, Dimens.gap)).gravity = Container.END;
		{
			(go = new LinearContainer(Container.START, Dimens.gap)).gravity = Container.END;
			go.add(keyOn);
			go.add(moreToggle);
			wg.add(go.pack());

			(go = new LinearContainer(Container.START, Dimens.gap)).gravity = Container.END;
			go.add(keyFreq);
			wg.add(go.pack());

			(go = new LinearContainer(Container.START, Dimens.gap)).gravity = Container.END;
			go.add(signalSource);
			go.add(filterType);
			wg.add(go.pack());
		}
		cs = new Frame(new Padding(wg.pack()).pack(), bypassToggle).pack();
		return cs;
	}

	@Override
	public void onClick(int id)
	{
		PickerDialog d;
		// A fresh UiResources is created on each click to look up the picker dialog resource.
		UiResources w = new UiResources(context);

		Widget win = d = new PickerDialog(context, w.dialogs.picker);
		d.setSource(sourceRef, patchSource);
		win.show();
	}
}
