/*
 * Builds a four-band equalizer for one channel. It first adds an optional de-esser child, then a
 * bypass parameter that drives the enabled state. It then creates four filter bands, each with
 * frequency, gain and Q parameters that are registered with the channel timer and attached.
 * Finally it installs the bands and announces a change.
 */
package lorviDex.channel13;

import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.param.Parameter;
import lorviDex.wrap.ParamWrapper;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.routing15.ChannelNode;

public final class EqEffect extends BandGroup
{
	public EqEffect(ChannelNode s)
	{
		super(s);

		// The de-esser is added only when the channel has route 13, and its menu item gets a fixed
		// key and label.
		if(s.hasRoute(13))
		{
			ModelNode controller = new DeEsser(s).build();
			MenuItem item = controller.asItem();
			item.key = "deesser";
			item.label = "DeEsser";
			addChild(controller, false);
		}

		Parameter eqBypass = s.node.params.create(s.prefix + "eq.bypass",
		                                                                 false);
		s.timer.register(eqBypass);
		setEnabled(new ParamWrapper(eqBypass));

		FilterNode[] eq = new FilterNode[4];
		for(int i = 0; i < eq.length; i++)
		{
			// Band keys are numbered from one, so i = 0 yields prefix + "eq.b1" and keys such as
			// "eq.b1.freq", "eq.b1.gain" and "eq.b1.q".
			String prefix = s.prefix + "eq.b" + (i + 1);

			FilterNode sec = new FilterNode(i, this);

			Parameter freq = s.node.params.create(prefix + ".freq",
			                                                           0.0f,
			                                                           s.settings.frequency);
			s.timer.register(freq);
			sec.setFrequency(freq);

			Parameter gain = s.node.params.create(prefix + ".gain",
			                                                           0.5f,
			                                                           s.settings.gain);
			s.timer.register(gain);
			sec.setGain(gain);

			Parameter Q = s.node.params.create(prefix + ".q",
			                                                        0.25f,
			                                                        s.settings.q);
			s.timer.register(Q);
			sec.setQ(Q);

			eq[i] = sec;
		}
		// Bands are installed only after every band has all three parameters, and the change
		// notice with a null argument comes last.
		setBands(eq);
		notifyChanged(null);
	}
}
