/*
 * Builds an outgoing state message whose body depends on one flag. After the base class encoding,
 * encode appends one of two fixed pad/put sequences to the same context. Both layouts use a fixed
 * buffer size of 8192.
 */
package lorviDex.messages;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.StateMessage;

public class ConditionalRecord extends StateMessage
{
	/**
	 * Read only by encode. It defaults to false, so the second sequence is written unless a caller
	 * sets it before encoding.
	 */
	public boolean enabled = false;


	public ConditionalRecord( byte opcode )
	{
		super( opcode );
	}


	@Override
	public ReaderContext encode()
	{
		final ReaderContext ctx = super.encode();

		// Both branches append after whatever super.encode already wrote, so the base content
		// always comes first.
		if( this.enabled )
		{
			ctx.pad( 128 );
			ctx.put( 96 );
			ctx.pad( 32 );
			ctx.put( 96 );
			ctx.pad( 32 );
			ctx.put( 32 );
			ctx.pad( 32 );
			ctx.put( 32 );
			ctx.pad( 96 );
			ctx.put( 128 );
			ctx.pad( 32 );
			ctx.put( 320 );
			ctx.pad( 32 );
			ctx.put( 32 );
			ctx.pad( 32 );
			ctx.put( 32 );
			ctx.pad( 32 );
			ctx.put( 96 );
			ctx.pad( 32 );
			ctx.put( 96 );
			ctx.pad( 32 );
		}
		else
		{
			ctx.pad( 160 );
			ctx.put( 64 );
			ctx.pad( 32 );
			ctx.put( 32 );
			ctx.pad( 32 );
			ctx.put( 32 );
			ctx.pad( 512 );
			ctx.put( 128 );
			ctx.pad( 96 );
			ctx.put( 32 );
			ctx.pad( 160 );
			ctx.put( 32 );
			ctx.pad( 32 );
			ctx.put( 32 );
			ctx.pad( 32 );
			ctx.put( 96 );
			ctx.pad( 64 );
			ctx.put( 64 );
			ctx.pad( 32 );
		}

		return ctx;
	}


	@Override
	public final int getBufferSize()
	{
		return 8192;
	}
}
