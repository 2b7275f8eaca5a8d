package lorviDex.command;

import java.util.concurrent.TimeoutException;

/**
 * A command on the channels of a console that works from one channel to another (for example
 * moving a channel), run off the UI thread; it waits for the console and may time out.
 */
public interface ChannelCommand {
    void execute(int from, int to) throws TimeoutException;
}
