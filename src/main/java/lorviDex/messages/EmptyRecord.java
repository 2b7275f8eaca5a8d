/*
 * A payload record that reports type 0 and inherits reading and writing from PayloadRecord.
 */
package lorviDex.messages;

public final class EmptyRecord extends PayloadRecord
{
	public EmptyRecord( final byte opcode, final int size )
	{
		super( opcode, size );
	}


	@Override
	public final int getType()
	{
		return 0;
	}
}
