package lorviDex.dynamics7;

import lorviDex.button.SliderWidget;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.selector.SimpleSelector;
import lorviDex.group.ChannelGroup;
import lorviDex.channel15.ChannelLinkState;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selection.ChannelSelection;

/**
 Selects which channel of a group carries this control's index and
 binds the toggle to the linked parameter of the selected channel.
 */
public final class IndexedParamControl extends SimpleSelector
{
	private final SliderWidget out;
	protected ChannelGroup<?> source;
	private ChannelSelection sources;
	private int index;

	public IndexedParamControl(ScreenManager c, SliderWidget b)
	{
		super(c);
		out = b;
	}

	public void bindSource(ChannelGroup<?> col, ChoiceOption[] r, int idx)
	{
		source = col;
		index = idx;
		// Options come from a selection over the group's channels for this control's index.
		sources = new ChannelSelection(col, idx);
		setOptions(sources, r);
	}


	@Override
	public void onIndexChanged(Integer old, Object usrRef)
	{
		super.onIndexChanged(old, usrRef);

		ChannelStrip selectedSource;
		if ((selectedSource = sources.selected) != null)
		{
			Parameter out1;
			// Rebinds only when the target changes, so the same parameter is not unbound and bound
			// again.
			if (!(out1 = selectedSource.link.active).equals(out.boundParam))
			{
				out.unbind();
				out.bind(out1);
			}
		}
		else
		{
			// With no channel selected the toggle is unbound and made inactive.
			out.unbind();
			out.setActive(false);
		}
	}

	/**
	 Gives this control's index to the own-th linked channel (counted from 1)
	 and takes it from the channel that held it; 0 selects no channel.
	 */
	@Override
	public void commitSelection(int own)
	{
		// 0 clears the toggle first; the loop still runs and takes the index from its holder, and
		// no channel matches since idx starts at 1.
		if (own == 0)
		{
			onIndexChanged(0, null);
		}

		// idx counts linked channels only: for channels linked, unlinked, linked, own 2 selects
		// the third channel.
		for (int i = 0, idx = 1; i < source.channels.length; i++)
		{
			ChannelStrip m;
			if ((m = source.channels[i]).link != null)
			{
				if (((ChannelLinkState) m.link).groupId.getValue().intValue() == index)
					((ChannelLinkState) m.link).groupId.setValue(0, this);
				if (own == idx)
					((ChannelLinkState) m.link).groupId.setValue(index, this);
				idx++;
			}
		}
	}

	@Override
	public void dataChanged(Object src, Object param)
	{
		// src must be an Integer, or the cast throws.
		onIndexChanged((Integer) src, param);
	}
}
