/*
 * Runs the connect phase of a console session. start arms the timer and sends a fixed series of
 * query packets. Each later onTick call moves progress on by a third, and the third tick stops the
 * timer and finishes the task. If the timer fires first, timeout stops it and fails the task
 * instead. The started flag is shared by these paths, so ticks that come before start, or after
 * the task has finished or failed, are ignored.
 */
package lorviDex.quconnect;

import lorviDex.device.MixerDevice;
import lorviDex.indexed.Indexed;
import lorviDex.indexed.IndexedConsumer;
import lorviDex.protocol.Request;
import lorviDex.animation.TrackReader;
import lorviDex.session.QuSession;
import lorviDex.task.ProgressTask;
import lorviDex.timeout.Timeoutable;
import lorviDex.timeout.TimeoutManager;

import java.util.List;

/**
 * Sends the initial queries to the console and finishes after three progress steps,
 * or fails when the timer runs out.
 */
public final class ConnectTask extends ProgressTask implements Timeoutable {
    private final QuSession connection;
    MixerDevice mixerInfo;
    private boolean started;
    TrackReader listener;
    private int tick = 0;
    private final TimeoutManager timer = new TimeoutManager(18000);

    ConnectTask(QuSession connection) {
        this.connection = connection;
        // Registers this task as the timer's listener, the Timeoutable whose timeout method
        // handles expiry.
        timer.listener = this;
    }

    @Override
    public final void start() {
        timer.start();
        started = true;
        connection.send((Request) connection.newPacket(33));
        connection.send((Request) connection.newPacket(6));
        // The constructor never sets mixerInfo, so it must be assigned before start. A limited
        // mixer gets only the first two queries.
        if (mixerInfo.isLimited()) {
            return;
        }
        connection.send((Request) connection.newPacket(14));
        connection.send((Request) connection.newPacket(16));
        connection.send((Request) connection.newPacket(31));
        connection.send((Request) connection.newPacket(38));
        connection.send((Request) connection.newPacket(43));
        connection.send((Request) connection.newPacket(41));
        connection.send((Request) connection.newPacket(36));
        connection.send((Request) connection.newPacket(35));
        connection.send((Request) connection.newPacket(12));
        connection.send((Request) connection.newPacket(22));
    }

    final void onTick() {
        if (!started)
            return;
        tick++;
        // Integer division: ticks 1, 2 and 3 give 33, 66 and 100 percent.
        int percentage = tick * 100 / 3;
        setProgress(percentage);
        if (tick == 3) {
            // Stopping the timer and clearing started before finish means any further ticks are
            // not counted.
            timer.stop();
            started = false;
            finish();
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void timeout() {
        timer.stop();
        started = false;
        fail("Console did not reply");
    }

    /**
     * Passes every item with a non-negative index to the consumer.
     */
    public static <T extends Indexed> void notifyEach(IndexedConsumer<T> consumer, List<T> list) {
        if (null == consumer)
            return;
        // The list must not be null. Items with a negative index are skipped, and a null consumer
        // returns before the list is touched.
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (item.getIndex() >= 0)
                consumer.accept(item);
        }
    }
}
