/*
 * A channel state that is never selectable and takes its input from up to two insert effects,
 * trying the primary insert before the secondary.
 */
package lorviDex.routing3;

import lorviDex.mixchannel.ChannelState;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.channelstrip.TagList;
import lorviDex.settings.RouterSettings;
import lorviDex.effects3.GraphicEq;
import lorviDex.effects.EffectNode;
import lorviDex.input.InputNode;
import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;

/**
 * Looks up its input from up to two inserts, primary first.
 */
public class SignalRouter extends ChannelState {
	public InsertEffect primary, secondary;

	public TagList options;
	public RouterSettings settings;


	@Override
	public boolean isSelectable() {
		return false;
	}


	@Override
	public final InsertEffect[] inserts() {
		// Returns 0, 1 or 2 entries; if primary is null, the result is empty even when secondary
		// is set.
		if ( this.primary == null )
			return new InsertEffect[0];
		else if ( this.secondary == null )
			return new InsertEffect[] {this.primary};
		return new InsertEffect[] {this.primary, this.secondary};
	}


	@Override
	public final InputNode input( DataSource<?> sc ) {
		InputNode in = null;
		if ( this.primary != null )
			in = lookupInput( this.primary.source, sc );
		// The secondary insert is tried only when the primary gives no input.
		if ( in != null )
			return in;
		if ( this.secondary != null )
			return lookupInput( this.secondary.source, sc );
		return null;
	}


	private static InputNode lookupInput( Parameter<Integer> src, DataSource<?> sc ) {
		// source values are 1-based, 0 means none
		int index = src.get() - 1;
		// For a source value of 3, the lookup reads effect slot 2; a source of 0 gives no input,
		// and so does a slot that is not a GraphicEq.
		EffectNode n = index == -1 ? null : sc.effects.slots[index];
		if ( n instanceof GraphicEq == false )
			return null;
		return (GraphicEq) n;
	}

}
