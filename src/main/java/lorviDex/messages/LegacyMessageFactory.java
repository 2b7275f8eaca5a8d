/*
 * Factory variant that registers the same slot numbers, second values and record classes as
 * MessageFactory, but with different third values for most slots. It also raises the route event
 * codes for fields 7 to 10. Field 2 comes from ExtendedMessageFactory as a ConditionalRecord.
 * registerTypes runs from the MessageFactory constructor and does not call super, so this table
 * replaces the base registrations rather than adding to them.
 */
package lorviDex.messages;

import lorviDex.protocol.RouteEvent;
import lorviDex.protocol.StateEvent;
import lorviDex.records.RouteSettings;
import lorviDex.records.Slot0Record;
import lorviDex.records.Slot10Record;
import lorviDex.records.Slot11Record;
import lorviDex.records.Slot12Record;
import lorviDex.records.Slot13Record;
import lorviDex.records.Slot15Record;
import lorviDex.records.Slot17Record;
import lorviDex.records.Slot18Record;
import lorviDex.records.Slot2Record;
import lorviDex.records.Slot4Record;
import lorviDex.records.Slot5Record;
import lorviDex.records.Slot6Record;
import lorviDex.records.Slot7Record;
import lorviDex.records.Slot8Record;

public final class LegacyMessageFactory extends ExtendedMessageFactory
{
	@Override
	protected final void registerTypes()
	{
		// Several third values are 3 above the base factory's; for example, slot 0 uses 0x180C
		// here against 0x1809 there.
		registry.register( 0,	24,	0x180C,	Slot0Record::new );

		registry.register( 1,	24,	0x1807,	Slot0Record::new );

		registry.register( 2,	24,	0x180D,	Slot2Record::new );

		registry.register( 3,	37,	0x0005,	HeaderRecord::new );


		registry.register( 4,	25,	0x1A14,	Slot4Record::new );

		registry.register( 5,	25,	0x1A15,	Slot5Record::new );
		registry.register( 6,	25,	0x1A13,	Slot6Record::new );

		registry.register( 7,	25,	0x1A0B,	Slot7Record::new );


		registry.register( 8,	0,	0x0203,	Slot8Record::new );
		registry.register( 9,	0,	0x020B,	EmptyRecord::new );
		registry.register( 10, 2,	0x0218,	Slot10Record::new );

		int base;

		// base is assigned inside the call, so slot 12 gets 0x0210 + 12 = 0x021C, the same value
		// MessageFactory registers directly.
		registry.register( 11,	2,	base = 0x0210,	Slot11Record::new );
		registry.register( 12,	2,	base + 12,	Slot12Record::new );

		registry.register( 13,	16,	0x020F,	Slot13Record::new );

		registry.register( 14,	16,	0x100d,	RouteSettings::new );


		registry.register( 15,	4,	0x041F,	Slot15Record::new );
		registry.register( 16,	4,	0x0419,	Slot15Record::new );
		registry.register( 17,	4,	0x0004,	Slot17Record::new );
		// Slots 18 to 20 need a lambda because Slot18Record takes a third constructor argument,
		// fixed at 20.
		registry.register( 18,	4, 	0x0428,	( opcode, value ) -> new Slot18Record( opcode, value, 20 ) );
		registry.register( 19,	4, 	0x0426,	( opcode, value ) -> new Slot18Record( opcode, value, 20 ) );
		registry.register( 20,	4, 	0x042A,	( opcode, value ) -> new Slot18Record( opcode, value, 20 ) );
		// Slots 16 and 21 share 0x0419 but build different record classes, so third values are not
		// unique across slots.
		registry.register( 21, 192,	0x0419,	Slot13Record::new );


		registry.register( 100, 25, 0x1A1B, PayloadRecord::new );
		registry.register( 101, 39, 0x270C,	PayloadRecord::new );
	}


	@Override
	public final StateEvent createField( final int field )
	{
		// Fields 7 to 10 get event codes 3 higher than the base factory (535 becomes 538). Field
		// 11 stays 539. Any other field goes to ExtendedMessageFactory.
		return switch( field )
		{
			case 7 -> new RouteEvent( 538 );
			case 8 -> new RouteEvent( 1061 );
			case 9 -> new RouteEvent( 1063 );
			case 10 -> new RouteEvent( 1065 );
			case 11 -> new RouteEvent( 539 );
			default -> super.createField( field );
		};
	}
}
