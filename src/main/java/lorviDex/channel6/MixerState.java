package lorviDex.channel6;

/**
 * What a mixer layout keeps besides its channel types; consoles that group their channel names
 * put a {@link ChannelLayout} here.
 */
public class MixerState {
}
