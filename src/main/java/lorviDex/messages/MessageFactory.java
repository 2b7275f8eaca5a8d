/*
 * Central factory for messages and records. The constructor fills a RecordRegistry that maps slot
 * numbers to record constructors. createRecord turns an incoming type byte into a message object,
 * and createField builds per-field messages and route events. createRecord tries fixed type
 * numbers first, then the five mutable type bytes, and otherwise falls back to a GenericMessage.
 * Field 3 wraps records in a RecordEnvelope bound to this registry, so envelopes and callers of
 * registry.create see exactly what registerTypes registered.
 */
package lorviDex.messages;

import lorviDex.factory.RecordFactory;
import lorviDex.protocol.GenericMessage;
import lorviDex.protocol.RouteEvent;
import lorviDex.protocol.StateEvent;
import lorviDex.protocol.StateMessage;
import lorviDex.protocol.Type0Message;
import lorviDex.protocol.Type13Message;
import lorviDex.protocol.Type14Message;
import lorviDex.protocol.Type15Message;
import lorviDex.protocol.Type16Message;
import lorviDex.protocol.Type17Message;
import lorviDex.protocol.Type18Message;
import lorviDex.protocol.Type1Message;
import lorviDex.protocol.Type20Message;
import lorviDex.protocol.Type21Message;
import lorviDex.protocol.Type3Message;
import lorviDex.protocol.Type4Message;
import lorviDex.protocol.TypeAMessage;
import lorviDex.protocol.TypeDMessage;
import lorviDex.protocol.TypeEMessage;
import lorviDex.records.RecordEnvelope;
import lorviDex.records.RecordRegistry;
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

public class MessageFactory implements RecordFactory
{
	/**
	 * Filled during construction by registerTypes. Subclasses replace the whole table by
	 * overriding that method.
	 */
	public final RecordRegistry registry = new RecordRegistry();
	/** The same object as {@link #registry}. */
	public final RecordRegistry templates = registry;

	/**
	 * These type bytes are matched by createRecord after its fixed cases and used as the tags of
	 * field messages. The defaults 2, 8, 10, 11 and 12 avoid the fixed numbers; a type byte set to
	 * one of those is never reached by createRecord.
	 */
	public byte typeA = 2;
	public byte typeB = 8;
	public byte typeC = 10;
	public byte typeD = 11;
	public byte typeE = 12;


	/**
	 * Calls an overridable method from the constructor. A subclass override therefore runs before
	 * that subclass's own field initializers, so it may rely only on the inherited registry.
	 */
	public MessageFactory()
	{
		this.registerTypes();
	}


	/**
	 * Each call passes a slot number, a second value, a third value and a constructor taking
	 * (opcode, value). The slot number is what registry.create looks up: create(14) yields the
	 * RouteSettings registered here.
	 */
	protected void registerTypes()
	{
		registry.register( 0,	24,	0x1809,	Slot0Record::new );

		// Slots 0 and 1 both build Slot0Record, and slots 15 and 16 both build Slot15Record; only
		// the other arguments differ.
		registry.register( 1,	24,	0x007,	Slot0Record::new );

		registry.register( 2,	24,	0x180A,	Slot2Record::new );

		registry.register( 3,	37,	0x0005,	HeaderRecord::new );

		registry.register( 4,	25,	0x1A14,	Slot4Record::new );

		registry.register( 5,	25,	0x1A15,	Slot5Record::new );
		registry.register( 6,	25,	0x1A13,	Slot6Record::new );

		registry.register( 7,	25,	0x1A0B,	Slot7Record::new );


		registry.register( 8,	0,	0x0203,	Slot8Record::new );
		registry.register( 9,	0,	0x0202,	EmptyRecord::new );
		registry.register( 10, 2,	0x0218,	Slot10Record::new );

		registry.register( 11,	2,	0x0210,	Slot11Record::new );
		registry.register( 12,	2,	0x021C,	Slot12Record::new );

		registry.register( 13,	16,	0x020F,	Slot13Record::new );

		registry.register( 14,	16,	0x100A,	RouteSettings::new );


		registry.register( 15,	4,	0x041C,	Slot15Record::new );
		registry.register( 16,	4,	0x0416,	Slot15Record::new );
		registry.register( 17,	4,	0x0004,	Slot17Record::new );
		registry.register( 18,	4, 	0x0425,	( opcode, value ) -> new Slot18Record( opcode, value, 20 ) );
		registry.register( 19,	4, 	0x0423,	( opcode, value ) -> new Slot18Record( opcode, value, 20 ) );
		registry.register( 20,	4, 	0x0427,	( opcode, value ) -> new Slot18Record( opcode, value, 20 ) );
		// Slot 21 reuses slot 16's 0x0416 with a different record class and a second value of 192.
		registry.register( 21, 192, 	0x0416,	Slot13Record::new );

		// Slots 100 and 101 keep raw bytes only, through the plain PayloadRecord.
		registry.register( 100, 25, 0x1A1D, PayloadRecord::new );
		registry.register( 101, 39, 0x2709, PayloadRecord::new );
	}


	/**
	 * Returns a new message on every call. Example: type 10 matches no fixed case but equals
	 * typeC, so it returns createField(2), which is a LargeRecord here and a ConditionalRecord in
	 * ExtendedMessageFactory. Type 99 returns GenericMessage(99).
	 */
	@Override
	public final StateMessage createRecord( final byte type )
	{
		switch( type )
		{
			case 0 -> {
				return new Type0Message();
			}
			case 1 -> {
				return new Type1Message();
			}
			case 3 -> {
				return new Type3Message();
			}
			case 4 -> {
				return new Type4Message();
			}
			case 13 -> {
				return new Type13Message();
			}
			case 14 -> {
				return new Type14Message();
			}
			case 15 -> {
				return new Type15Message();
			}
			case 16 -> {
				return new Type16Message();
			}
			case 17 -> {
				return new Type17Message();
			}
			case 18 -> {
				return new Type18Message();
			}
			case 20 -> {
				return new Type20Message();
			}
			case 21 -> {
				return new Type21Message();
			}
			default -> {}
		}

		// The type bytes are checked in the order D, E, A, C, B, so if two are set equal the
		// earlier one wins. The casts require createField to return a StateMessage for fields 1 to
		// 5, which overriding subclasses must keep.
		if( type == this.typeD )
		{
			return ( StateMessage )this.createField( 1 );
		}
		else if( type == this.typeE )
		{
			return ( StateMessage )this.createField( 5 );
		}
		else if( type == this.typeA )
		{
			return ( StateMessage )this.createField( 4 );
		}
		else if( type == this.typeC )
		{
			return ( StateMessage )this.createField( 2 );
		}
		else if( type == this.typeB )
		{
			return ( StateMessage )this.createField( 3 );
		}
		else
		{
			return new GenericMessage( type );
		}
	}


	/** The same as {@link #createField}. */
	public final StateEvent create( final int field )
	{
		return this.createField( field );
	}


	/**
	 * Fields 1 to 5 are tagged with the type byte current at call time. Fields 7 to 11 are route
	 * events with fixed codes. An unknown field yields null, which create passes on unchanged.
	 */
	public StateEvent createField( final int field )
	{
		return switch( field )
		{
			case 1 -> new TypeDMessage( this.typeD );
			case 2 -> new LargeRecord( this.typeC );
			case 3 -> new RecordEnvelope( this.typeB, this.registry );
			case 4 -> new TypeAMessage( this.typeA );
			case 5 -> new TypeEMessage( this.typeE );
			case 6 -> new Type20Message();
			case 7 -> new RouteEvent( 535 );
			case 8 -> new RouteEvent( 1058 );
			case 9 -> new RouteEvent( 1060 );
			case 10 -> new RouteEvent( 1062 );
			case 11 -> new RouteEvent( 539 );
			default -> null;
		};
	}
}
