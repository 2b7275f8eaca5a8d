/*
 * Message factory that answers field 2 with a ConditionalRecord tagged with typeC and passes every
 * other field to MessageFactory.
 */
package lorviDex.messages;

import lorviDex.protocol.StateEvent;

public class ExtendedMessageFactory extends MessageFactory
{
	@Override
	public StateEvent createField( final int field )
	{
		if( field == 2 )
		{
			return new ConditionalRecord( this.typeC );
		}

		return super.createField( field );
	}
}
