/*
 * Repeats the block sync after each quiet period. onDone and onError restart the timer. When the
 * timer runs out, timeout resets BlockSync and calls run(false), and that run's done or error
 * callback starts the timer again.
 */
package lorviDex.heartbeat;

import lorviDex.blocksync.BlockSync;
import lorviDex.sync.ProgressListener;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;

public final class HeartbeatMonitor implements Timeoutable, ProgressListener {

    public final BlockSync blockSync;
    public final TimeoutManager keepAlive;

    public HeartbeatMonitor (BlockSync sync) {
        keepAlive = new TimeoutManager(40000, (byte) 0);
        blockSync = sync;
        keepAlive.listener = this;
    }

    @Override
    public final void onProgress (int i) {
    }

    @Override
    public final void onDone () {
        keepAlive.start();
    }

    @Override
    public final void timeout () {
        blockSync.reset();
        blockSync.run(false);
    }

    @Override
    public final void onError (String message) {
        keepAlive.start();
    }
}
