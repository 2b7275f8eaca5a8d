package lorviDex.strips;

import lorviDex.channels3.Channel;
import lorviDex.operand.Operand;
import lorviDex.qumixer.MixerChannel;
import lorviDex.signal.Signal;

/**
 * The operand of one strip's name and colour, addressed within the strip's channel block.
 */
public class Strip extends Operand {

    public Strip(final MixerChannel host, final Signal signal, final Channel spec, final int value) {
        super(host, signal, spec, value);
    }

    /** The address the channel blocks are counted from. */
    public final int getBase() {
        return base;
    }

    /** The address of the strip's entry; families whose blocks the layout does not place move it. */
    public int getOffset() {
        return address();
    }
}
