package lorviDex.settings;

/**
 * The settings of the channel (or effect host) that a strip node belongs to, as handed to the
 * node when it is built.
 */
public interface ChannelSettings {
}
