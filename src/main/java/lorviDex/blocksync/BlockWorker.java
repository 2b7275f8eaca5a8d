/*
 * Requests each block in its [start, end) range and waits for the session to flag a reply before
 * moving on. It resends until a reply arrives or the retry limit is reached.
 */
package lorviDex.blocksync;

import lorviDex.message.MessageEncoder;
import lorviDex.param.Parameter;
import lorviDex.sync.ProgressListener;
import lorviDex.udp.ByteSink;

public final class BlockWorker implements Runnable {

    private final ByteSink sink;
    private final ProgressListener handler;
    private final Parameter<?>[] blocks;
    private final int start;
    private final int end;
    public Parameter<?> current;
    public boolean replied;
    volatile boolean active = true;

    public BlockWorker (ByteSink sink, Parameter[] blocks, int start, int end, BlockSync handler) {

        this.sink = sink;
        this.blocks = blocks;
        this.start = start;
        this.end = end;
        this.handler = handler;
    }

    @Override
    public final void run () {

        int tries;
        int index = start;
        try {
            // A random start delay of 10 to 259 ms staggers the workers, so their first requests
            // do not go out together.
            Thread.sleep(10 + (long) (Math.random() * 250));
        }
        catch (InterruptedException e) {
        }

        while (active && index < end) {
            tries = 0;
            replied = false;
            Parameter block = blocks[index];
            current = block;
            byte[] message = MessageEncoder.encodeRequest(blocks[index]);
            String path = blocks[index].getAddress();

            // Blocks without an encodable request are skipped without a progress report.
            if (message == null) {
                index++;
                continue;
            }

            // Up to 200 sends with a 50 ms wait each give a block about ten seconds before the
            // sync fails.
            while (active && tries < 200) {

                // Send packet to console
                sink.send(message);

                // Wait for console to reply
                BlockWorker monitor = this;
                synchronized (monitor) {
                    try {
                        // replied is checked after the wait, so a reply that lands before the wait
                        // begins is still seen once the 50 ms run out.
                        monitor.wait(50);
                        if (replied) {
                            break;
                        }
                    }
                    catch (InterruptedException e) {
                    }
                }
                tries++;
                if (tries == 200) {
                    handler.onError("No reply for " + path + "\nThis might be caused by a bad connection");
                    // Returns without calling onDone, since onError has already stopped every
                    // worker.
                    return;
                }
            }
            index++;
            handler.onProgress(0);
        }
        if (active) {
            handler.onDone();
        }
    }
}
