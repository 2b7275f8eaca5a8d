/*
 * Registers the processor selectors of a wing device with GateIndex, each pairing a numeric id
 * with the channel groups it applies to. Three device control flags, each false when unset, add or
 * swap entries before the whole list goes to indexNodes.
 */
package lorviDex.routing3;

import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.wingmix.WingDevice;
import lorviDex.device2.Device;
import lorviDex.channels3.Channel;

import java.util.ArrayList;
import java.util.List;

public final class ProcessorTable extends GateIndex {

	public ProcessorTable( WingDevice wing, Device dev ) {
		final List<Selector> l = new ArrayList<>();
		l.add( new Selector( 4, new Channel[] {wing.channels, wing.auxes, wing.buses, wing.mains, wing.matrices} ) );
		l.add( new Selector( 3, new Channel[] {wing.channels, wing.auxes} ) );
		l.add( new Selector( 1, new Channel[] {wing.channels, wing.auxes, wing.buses, wing.mains, wing.matrices} ) );
		l.add( new Selector( 2, new Channel[] {wing.channels} ) );
		// The selector with id 20 is added for channels only when "flT" is set.
		if ( dev.getControls().getBoolean( "flT", false ) )
			l.add( new Selector( 20, new Channel[] {wing.channels} ) );
		l.add( new Selector( 19, new Channel[] {wing.buses, wing.mains, wing.matrices} ) );
		l.add( new Selector( 5, new Channel[] {wing.buses, wing.matrices} ) );
		l.add( new Selector( 0, new Channel[] {wing.channels} ) );
		l.add( new Selector( 6, new Channel[] {wing.channels} ) );
		// With "auxPeq2" set, auxes get ids 9 and 12 in place of id 8.
		if ( dev.getControls().getBoolean( "auxPeq2", false ) ) {
			l.add( new Selector( 9, new Channel[] {wing.auxes} ) );
			l.add( new Selector( 12, new Channel[] {wing.auxes} ) );
		}
		else
			l.add( new Selector( 8, new Channel[] {wing.auxes} ) );
		l.add( new Selector( 7, new Channel[] {wing.buses, wing.mains, wing.matrices} ) );
		l.add( new Selector( 10, new Channel[] {wing.channels} ) );
		l.add( new Selector( 11, new Channel[] {wing.buses, wing.mains, wing.matrices} ) );
		l.add( new Selector( 13, new Channel[] {wing.channels, wing.auxes, wing.buses, wing.mains, wing.matrices} ) );
		l.add( new Selector( 14, new Channel[] {wing.channels, wing.buses, wing.mains, wing.matrices} ) );
		l.add( new Selector( 15, new Channel[] {wing.channels} ) );
		l.add( new Selector( 18, new Channel[] {wing.channels} ) );
		l.add( new Selector( 16, new Channel[] {wing.channels} ) );
		l.add( new Selector( 17, new Channel[] {wing.mains, wing.matrices} ) );
		// With "aChDly" set, ids 16 and 17 appear a second time, extending them to auxes and
		// buses, on top of their earlier channel and main/matrix entries.
		if ( dev.getControls().getBoolean( "aChDly", false ) ) {
			l.add( new Selector( 16, new Channel[] {wing.auxes} ) );
			l.add( new Selector( 17, new Channel[] {wing.buses} ) );
		}
		// Called once, after the list holds every entry.
		indexNodes( l, wing );
	}

}
