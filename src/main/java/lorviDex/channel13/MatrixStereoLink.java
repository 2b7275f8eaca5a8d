/*
 * Stereo link for strips whose matrix mode can be switched: while the matrixMode parameter found
 * on the strip is true, the strip the link works on is taken from the input range instead of the
 * strip itself, and each change of that mode is routed to the first strip of the pair so its link
 * session is rebuilt.
 */
package lorviDex.channel13;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.routing15.ChannelNode;
import lorviDex.strips.ChannelStrip;

public final class MatrixStereoLink extends StereoLink
{
	private final MatrixLinkListener listener=new MatrixLinkListener();

	public MatrixStereoLink(ChannelNode node)
	{
		super(node);
		matrixState=strip.listeners.getTyped(MatrixRouting.matrixMode);
		if(matrixState!=null) matrixState.addListener(listener);
	}

	final private Parameter<Boolean> matrixState;

	@Override
	protected final ChannelStrip getStrip()
	{
		if(matrixState!=null&&matrixState.get())
		{
			// The offset from the main range start is reused in the input range, e.g. main start
			// 32, strip index 35 and input start 0 give channel 3.
			final int start=graph.layout.main.start;
			final int index=strip.target.index-start;
			return graph.channels[graph.layout.input.start+index];
		}
		else
			/* Matrix mode is either disabled or the parameter cannot be found. */
			return strip;
	}

	final class MatrixLinkListener implements ParameterListener
	{

		@Override
		final public void dataChanged(final Object newObj,final Object oldObj)
		{
			final Boolean b=(Boolean)newObj;
			int index=stereoIndex.get();
			if(index==0)
			{
				final ChannelStrip nextStrip=nextStrip();
				if(nextStrip==null||b!=nextStrip.listeners.getTyped(MatrixRouting.matrixMode).get()) return;
				if(linkController!=null)
				{
					linkController.close();
					linkController=null;
				}
				updateLinkState(index);
			}
			else
			{
				//Passes the change on to the previous strip while its matrix state matches:
				final ChannelStrip previousStrip=previousStrip();
				if(previousStrip==null||b!=previousStrip.listeners.getTyped(MatrixRouting.matrixMode).get()) return;
				((MatrixStereoLink)previousStrip.link).listener.dataChanged(newObj,oldObj);
			}
		}

	}
}
