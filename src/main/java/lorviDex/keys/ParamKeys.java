package lorviDex.keys;

import lorviDex.channel9.ChannelStrip;

/**
 * Makes the keys of the values of one channel strip: the message type and the value's name (as the
 * console names them, for example "msg:enPPCSwitchMessage;" and "enFaderSolo"), followed by the
 * channel type id and the channel's position within its type.
 */
public final class ParamKeys {
    /** The builder of the strip the keys belong to. */
    public final ChannelStrip strip;

    public ParamKeys(ChannelStrip strip) {
        this.strip = strip;
    }

    /** The key of a value of the strip's channel as it is now being built. */
    public String key(String messageType, String name) {
        return messageType + name + ";" + strip.target.id + ";" + strip.count;
    }
}
