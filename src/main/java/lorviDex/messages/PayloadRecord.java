/*
 * Record that keeps its whole body as raw bytes. read stores whatever the context returns from
 * readBytes, and writeBody, final here, writes nothing.
 */
package lorviDex.messages;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.RecordReader;
import lorviDex.records.BaseRecord;

public class PayloadRecord extends BaseRecord
{
	public byte[] payload;


	public PayloadRecord( final byte opcode, final int value )
	{
		super( opcode, value );
	}


	@Override
	public void read( final RecordReader reader, final ReaderContext ctx )
	{
		// Replaces any earlier payload. Subclasses such as HeaderRecord read their own fields
		// first and call this last.
		this.payload = ctx.readBytes();
	}


	@Override
	public final void writeBody( final ReaderContext ctx )
	{
	}


	@Override
	public int getType()
	{
		return 0;
	}
}
