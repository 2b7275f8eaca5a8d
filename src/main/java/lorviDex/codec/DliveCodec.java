package lorviDex.codec;

/**
 * Stand-in: the codec of the messages of an Allen &amp; Heath dLive console; it codes nothing, since
 * the dLive protocol is not part of this build.
 */
public final class DliveCodec {
}
