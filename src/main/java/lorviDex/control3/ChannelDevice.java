package lorviDex.control3;

import lorviDex.channel6.DataSource;
import lorviDex.command.ChannelCommand;
import lorviDex.config.ConfigException;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * The channel clipboard of a console: one channel is selected as the source, and its sections
 * (chosen from {@link #choices()}) are copied onto other channels by the console.
 */
public interface ChannelDevice {

    /** The command that moves a channel to another position on the console. */
    ChannelCommand createCommand(DataSource<?> context);

    /** Whether a range of sections can be copied, not only single sections. */
    boolean hasRange();

    /** Whether copying can be done now. */
    boolean isAvailable();

    /** The sections that can be copied, each with the value the console knows it by. */
    NamedValue[] choices();

    /** Whether the console's routing can be copied too. */
    boolean supportsRouting();

    /** Whether a source channel is selected. */
    boolean isChannelMode();

    /** Selects the channel to copy from. */
    void select(int strip);

    /** The channel to copy from, -1 for none. */
    int getTarget();

    /** Copies the selected channel onto the channels in the list, with the sections set in the mask. */
    void copyTo(List<Integer> targets, int mask) throws ConfigException, TimeoutException;

    default boolean hasContent() {
        return isChannelMode();
    }

    default int getIndex() {
        return getTarget();
    }

    default NamedValue[] getEntries() {
        return choices();
    }

    default boolean isConnected() {
        return isAvailable();
    }

    default void copy(List<Integer> targets, int mask) throws ConfigException, TimeoutException {
        copyTo(targets, mask);
    }
}
