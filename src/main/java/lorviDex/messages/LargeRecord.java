/*
 * State message whose encoding appends one fixed sequence of pads, ints and three single bytes
 * after the base encoding, with a fixed 8192 buffer size. MessageFactory returns it for field 2,
 * tagged with typeC.
 */
package lorviDex.messages;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.StateMessage;

public final class LargeRecord extends StateMessage
{
	public LargeRecord( byte opcode )
	{
		super( opcode );
	}


	@Override
	public final ReaderContext encode()
	{
		ReaderContext ctx;
		( ctx = super.encode() ).pad( 128 );
		ctx.put( 38 );
		ctx.putByte( ( byte ) 16 );
		ctx.putByte( ( byte ) 40 );
		ctx.putByte( ( byte ) -86 );
		ctx.put( 7 );
		ctx.put( 48 );
		ctx.pad( 32 );
		ctx.put( 32 );
		ctx.pad( 32 );
		ctx.put( 32 );
		ctx.pad( 480 );
		ctx.put( 160 );
		ctx.pad( 64 );
		ctx.put( 64 );
		ctx.pad( 32 );
		ctx.put( 32 );
		ctx.pad( 64 );
		ctx.put( 64 );
		ctx.pad( 32 );
		ctx.put( 32 );
		ctx.pad( 32 );
		ctx.put( 96 );
		ctx.pad( 64 );
		return ctx;
	}


	@Override
	public final int getBufferSize()
	{
		return 8192;
	}
}
