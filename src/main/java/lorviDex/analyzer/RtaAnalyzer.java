/*
 * Builds the source picker for a spectrum analyzer. The constructor registers the "var.rta"
 * parameter and binds it to one name per channel position. select stores the picked line, and
 * getConverter titles the same positions from the graph's channel names. Both lists come from
 * collectChannels in the same order, so index n in the binding and position n in the converter
 * name the same channel while the layout's kind order stays fixed.
 */
package lorviDex.analyzer;

import lorviDex.analysis.AnalyzerBase;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.channel14.ProcessGraph;
import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.channels3.Channel;
import lorviDex.conversion.Convertible;
import lorviDex.observable.Observables;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.routing15.ChannelNode;

import java.util.ArrayList;
import java.util.List;

public final class RtaAnalyzer extends AnalyzerBase implements Convertible
{
	private final DataSource<?> context;

	public RtaAnalyzer(ProcessGraph context)
	{
		this.context = context;

		spectrum = Observables.of(new float[122]);

		Parameter p = context.params.create("var.rta", "", new Option[0]);

		context.registry.add(p);

		List<String> names = new java.util.ArrayList<String>();

		// Example: kinds id 0 width 2, then id 1 width 3, give i.0, i.1, l.0, l.1, p.0.
		for (Channel c : collectChannels())
		{
			for (int i = 0; i<c.width; i++)
			{
				names.add(ChannelNode.channelName(c, i));
			}
		}

		this.setBinding(new ChoiceBinding(p, names.toArray(new String[0]), this));
	}

	private List<Channel> collectChannels()
	{
		List<Channel> chans = new ArrayList<Channel>();

		for (Channel c : context.layout.getChannelTypes())
		{
			// The list ends at the first kind with id 8
			if (c.id==8)
				break;
			chans.add(c);
		}
		return chans;
	}

	@Override
	public final void select(int line, DataSource<?> prev)
	{
		selection.set(Integer.valueOf(line), this);
	}

	@Override
	public final Context getConverter()
	{
		List<Choice> blocks = new ArrayList<Choice>();

		int pos = 0;

		for (Channel c : collectChannels())
		{
			{
				for (int i = 0; i<c.width; i++)
				{
					blocks.add(new Choice(context.channelNames[c.start+i].config.title.text(), pos, pos));
					pos++;
				}
			}
		}
		return new ChoiceParam("Source", blocks.toArray(new Choice[0]));
	}
}
