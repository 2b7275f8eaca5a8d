package lorviDex.inroute;

import lorviDex.channels3.Channel;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;

/**
 * Builds option groups listing the strips of a channel block.
 *
 */
public final class ParamBuilder
{
	private final DataSource<?> table;

	/**
	 * @param table {@link lorviDex.strips.ChannelStrip} table provider
	 */
	public ParamBuilder(final DataSource<?> table)
	{
		this.table = table;
	}

	/**
	 * @param paramId group id
	 * @param spec channel block whose strips are listed
	 * @param prim
	 * 		checked flag given to the items of a mono block
	 * @return group of parameters parsed from {@link lorviDex.strips.ChannelStrip} fields
	 */
	/** The same as {@link #buildParams}. */
	public final OptionGroup<OptionItem> build(final int paramId, final Channel spec, final boolean prim)
	{
		return buildParams(paramId, spec, prim);
	}

	public final OptionGroup<OptionItem> buildParams(
			final int paramId, final Channel spec, final boolean prim)
	{
		final String name = spec.name;
		final OptionGroup<OptionItem> g = new OptionGroup<>(name, paramId);
		// Ids run on across the whole group. A stereo strip takes two of them, L then R, so two
		// stereo strips give ids 0 to 3.
		int id = 0;
		for (final ChannelStrip source : table.stripsOf(spec))
		{
			final OptionItem p = new OptionItem(id++);
			// Only mono items get the flag; stereo items keep their default.
			if (!spec.stereo)
				p.checked = prim;
			p.label = source.config.title.text();
			p.strip = source;
			p.help = source.sendRouting;
			g.items.add(p);

			if (spec.stereo)
			{
				final OptionItem q = new OptionItem(id++);
				// The right label is copied before the left one gets its suffix, so it never ends
				// up with " L R".
				q.label = p.label + " R";
				p.label += " L";
				q.strip = source;
				q.help = source.sendRouting2;
				g.items.add(q);
			}
		}
		return g;
	}
}
