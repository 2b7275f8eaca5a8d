package lorviDex.channeledit;

import lorviDex.screen.ScreenManager;
import lorviDex.links.LinkKeys;
import lorviDex.slots.SlotView;
import lorviDex.effects.EffectBank;
import lorviDex.fx2.FxBlock;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.menu.PathJoiner;
import lorviDex.meterbind.MeterBinding;
import lorviDex.dimens.LayoutBounds;
import lorviDex.editor.base.EditorBase;

/** Base class for channel editing dialogs. Keeps the title in step with the channel's name.

*/
public class ChannelEditor extends EditorBase implements Listener
{
	protected int channelIndex;
	protected EffectBank<?> channelSource;
    private MeterBinding meterBinding;
	
	public ChannelEditor(ScreenManager screen)
	{
		super(screen);
	}

	@Override
	public void bind(SlotView slot, LayoutBounds layout)
    {
		// These fields are set before super.bind and are used for the meter path and for onChange.
		channelIndex = slot.index;
		channelSource = moduleContext.effects;
		super.bind(slot, layout);
		
		// The meter path joins the source name, LinkKeys.CHANNEL and the channel index.
		meterBinding = new MeterBinding(PathJoiner.joinPath(channelSource.getName(), LinkKeys.CHANNEL, channelIndex), this);
		meterBinding.bind(channelSource);
	}

    @Override
	public final void detach()
    {
        super.detach();
        // The binding is null if bind never ran.
        if (meterBinding != null)
            meterBinding.release();
    }

    @Override
	public final void onChange(Menu source, String path, Object value)
    {
        FxBlock rack = (FxBlock) channelSource.racks[channelIndex];
        // The title uses the rack label, or the rack's own name when the label is null.
        String name = rack.label;
        if (name == null)
            name = channelSource.racks[channelIndex].getName();
        host.getScreen().setTitle(name);
    }

}
