/*
 * Queries an array of parameter blocks from the console by splitting it into contiguous index
 * ranges, with one BlockWorker thread per range. Workers report each answered block to onProgress
 * and call onDone when their range ends. Once every worker has done so, the channel finishes;
 * onError instead stops them all and fails it.
 */
package lorviDex.blocksync;

import lorviDex.param.Parameter;
import lorviDex.transport.Channel;
import lorviDex.sync.ProgressListener;
import lorviDex.udp.ByteSink;
import lorviDex.udp.UdpServer;

public final class BlockSync extends Channel implements ProgressListener {

    public Parameter[] blocks;
    private int progress;
    private int lastPercent;
    private int doneCount = 0;
    private int threadCount = 3;
    private final ByteSink callback;
    private boolean running = false;
    public BlockWorker[] workers;

    public BlockSync (UdpServer server) {
        callback = server;
    }

    @Override
    public final void startSync () {

        if (skipSync) {
            finish();
            return;
        }

        if (blocks == null) {
            finish();
            return;
        }

        if (running) {
            return;
        }

        // Speed 0, 1 or 2 picks one, two or three threads; any other speed keeps the previous
        // count.
        switch (speed) {
            case 0:
                threadCount = 1;
                break;
            case 1:
                threadCount = 2;
                break;
            case 2:
                threadCount = 3;
                break;
        }

        doneCount = 0;
        int offset = 0;
        // Integer division: 10 blocks over 3 threads gives ranges 0-3, 3-6 and 6-10, with the last
        // worker taking the remainder. With fewer blocks than threads, the earlier ranges are
        // empty.
        int range = blocks.length / threadCount;
        running = true;

        BlockWorker[] workers = new BlockWorker[threadCount];
        for (int i = 0; i < threadCount; i++) {
            int start = offset;
            int end = offset + range;

            // Make sure last configuration gets queried
            if (i + 1 == threadCount) {
                if (end != blocks.length) {
                    end = blocks.length;
                }
            }

            workers[i] = new BlockWorker(callback, blocks, start, end, this);
            offset += range;
        }

        // The field is set before any thread starts, so the session can match replies to workers
        // as soon as requests go out.
        this.workers = workers;

        for (BlockWorker w : workers) {
            new Thread(w, "ConsoleSync").start();
        }
    }

    @Override
    public final void finish () {
        running = false;
        super.finish();
    }

    @Override
    public final void stopWorkers () {
        if (workers == null)
            return;
        for (BlockWorker w : workers) {
            w.active = false;
        }
        running = false;
    }

    @Override
    public final synchronized void onProgress (int i) {

        progress++;
        // For example, 3 of 150 blocks rounds to 2 percent; a report goes out only when the
        // rounded value changes.
        int percent = (int) Math.round(((float) progress / blocks.length) * 100.0);
        if (percent != lastPercent) {
            lastPercent = percent;
            reportProgress(percent);
        }
    }

    @Override
    public final synchronized void onDone () {

        // Done calls that arrive after stopWorkers or finish are ignored.
        if (!running)
            return;

        doneCount++;
        if (doneCount == threadCount) {
            finish();
        }
    }

    @Override
    public final void onError (String message) {
        stopWorkers();
        fail(message);
    }
}
