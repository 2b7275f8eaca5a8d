/*
 * Maps the inherited mode and offset to an address text and a bank address, with modes 0 to 4
 * handled here.
 */
package lorviDex.slot2;

import lorviDex.channel6.MixerBase;
import lorviDex.protocol.Address;
import lorviDex.si.address.SiParamAddresses;

public class SlotLayout extends SiParamAddresses
{
	public SlotLayout(MixerBase context)
	{
		super(context);
	}

	@Override
	public final String getDataText()
	{
		switch (mode)
		{
			case 0:
				// Example: with 64 inputs, mode 1 at offset 3 gives index 68. Mode 4 uses only odd
				// indices, so offset 3 gives 7.
				return Address.text(Address.of(0, 62), offset+1);
			case 1:
				return Address.text(Address.of(0, 62), offset+context.input.width+1);
			case 2:
				return Address.text(Address.of(0, 63), offset+1);
			case 3:
				return Address.text(Address.of(0, 63), offset+context.mix.width+1);
			case 4:
				return Address.text(Address.of(0, 64), (offset<<1)+1);
			default:
				return super.getDataText();
		}
	}

	@Override
	public final int getBankAddr()
	{
		// The base is 66 plus half the dca width, rounded down, and each mode skips the widths of
		// the blocks before it. With dca 8, input 64 and aux 8, mode 2 at offset 0 gives 142.
		int off = 66 + (context.dca.width/2);
		switch (mode)
		{
			case 0:
				return Address.of(0, off+offset);
			case 1:
				return Address.of(0, off+context.input.width+offset);
			case 2:
				return Address.of(0, off+context.input.width+context.aux.width+offset);
			case 3:
				return Address.of(0, off+context.input.width+context.aux.width+context.mix.width+offset);
			case 4:
				return Address.of(0, off+context.input.width+context.aux.width+context.mix.width+context.matrix.width+offset);
			default:
				return 0;
		}
	}
}
