/*
 * Payload record that reads a version number and then keeps the remaining bytes as payload. Opcode
 * 37, type 0 and length 5 are fixed.
 */
package lorviDex.messages;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.RecordReader;

public final class HeaderRecord extends PayloadRecord
{
	public int version;


	public HeaderRecord( byte opcode, int value )
	{
		super( opcode, value );
	}


	@Override
	public final void read( RecordReader reader, ReaderContext ctx )
	{
		// Two bytes are skipped before the version int, and super.read then takes the rest as
		// payload, so this order must stay.
		ctx.skip( 2 );
		this.version = ctx.readInt();

		super.read( reader, ctx );
	}


	@Override
	public final int getType()
	{
		return 0;
	}


	@Override
	public final byte getOpcode()
	{
		return 37;
	}


	public final ReaderContext newWriter()
	{
		ReaderContext ctx;
		( ctx = new ReaderContext( this.payload ) ).skip( 7 );
		return ctx;
	}


	@Override
	public final int getLength()
	{
		return 5;
	}
}
