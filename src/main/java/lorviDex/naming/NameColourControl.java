package lorviDex.naming;

import lorviDex.channels3.Channel;
import lorviDex.operand.Operand;
import lorviDex.qumixer.MixerChannel;
import lorviDex.signal.Signal;

/**
 * The name and colour of one strip of an Allen &amp; Heath console, addressed in the channel type's
 * block of its type's "Name Colour Manager" object.
 */
public class NameColourControl extends Operand {
    public NameColourControl(MixerChannel mixer, Signal signal, Channel channel, int index) {
        super(mixer, signal, channel, index);
    }
}
