/*
 * Sets a strip node's active effect tags from a "proc" string, one tag per recognised letter, and
 * rebuilds them whenever that string changes; nodes without "proc" use the inherited collection.
 */
package lorviDex.routing3;

import lorviDex.gating.Collector;
import lorviDex.gating.Tag;
import lorviDex.dynamics2.ParamIds;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects a set of active effects from the char based mode.
 */
public final class EffectSelector extends Collector implements ParameterListener {

	public EffectSelector( ChannelStrip s ) {
		super( s );
	}


	@Override
	public final void collect() {
		// When "proc" exists, subscribing and applying once replaces super.collect() entirely.
		Parameter proc = this.node.listeners.getProperty( "proc" );
		if ( proc != null ) {
			proc.addListener( this );
			applyEffects( (String) proc.get() );
			return;
		}
		super.collect();
	}


	private void applyEffects( String proc ) {
		final List<Tag> list = new ArrayList<>();
		// Letters map in order, e.g. "DEG" gives dyn, peq, gate; repeated letters add duplicate
		// tags, unknown letters are skipped, and an empty string gives an empty list.
		for ( int i = 0; i < proc.length(); i++ ) {
			switch ( proc.charAt( i ) ) {
			case 'D':
				list.add( new Tag( "dyn" ) );
				break;
			case 'E':
				list.add( new Tag( "peq" ) );
				break;
			case 'G':
				list.add( new Tag( "gate" ) );
				break;
			case 'I':
				list.add( new Tag( ((ParamIds.Insert) null).kind.name ) );
				break;
			}
		}
		this.node.devices.set( list, this );
	}


	@Override
	public final void dataChanged( Object o, Object old ) {
		applyEffects( (String) o );
	}

}
