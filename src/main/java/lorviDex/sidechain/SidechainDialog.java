package lorviDex.sidechain;

import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.button.SliderWidget;
import lorviDex.dialogs.Widget;
import lorviDex.dynamics2.Sidechain;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.selector.SourceSelector;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Dimens;

/**
 * The whole sidechain of a strip's dynamics in a dialog: its source and tap, and every band of
 * its key filter with its switch, frequency, gain and type.
 */
public class SidechainDialog extends Widget
{
	private final SourceSelector source;
	private final SimpleSelector tap;

	/** The dialog opens on layer, the screen it is shown over. */
	public SidechainDialog(ScreenManager context, ScreenManager layer)
	{
		super(layer);
		setTitle("Sidechain");
		source = new SourceSelector(layer, "Signal source");
		tap = new SimpleSelector(layer, "Signal tap");
		addButton("Close", id -> dismiss());
	}

	public void bind(ChannelStrip strip, Sidechain sidechain)
	{
		Parameter<String> name = strip == null ? null : strip.getLabel();
		if (name != null && name.getValue() != null)
			setTitle(name.getValue() + " Sidechain");

		LinearContainer column = new LinearContainer(Container.FILL, Dimens.gap);
		RowContainer sourceRow = new RowContainer(Container.START, Dimens.gap);
		source.bind(sidechain.getSource(), sidechain.getBindings());
		tap.bind(sidechain.getTap());
		sourceRow.add(addView(source));
		sourceRow.add(addView(tap));
		column.add(sourceRow.pack());

		BandGroup filters = sidechain.getFilters();
		FilterNode[] bands = filters == null ? null : filters.getBands();
		for (int i = 0; bands != null && i < bands.length; i++)
		{
			FilterNode band = bands[i];
			RowContainer row = new RowContainer(Container.START, Dimens.gap);
			SliderWidget on = new SliderWidget(context, "Band " + (i + 1));
			on.bind(band.getEnabled());
			KnobWidget freq = new KnobWidget(context);
			freq.bindLabeled(band.getFrequency(), "Freq");
			KnobWidget gain = new KnobWidget(context);
			gain.bindLabeled(band.getGain(), "Gain");
			SimpleSelector type = new SimpleSelector(context, "Type");
			type.bind(band.getType());
			row.add(addView(on));
			row.add(addView(freq));
			row.add(addView(gain));
			row.add(addView(type));
			column.add(row.pack());
		}
		setContent(column.pack());
	}
}
