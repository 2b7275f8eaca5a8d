package lorviDex.worker;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs handler.accept on queued items in a dedicated thread. If accept returns false, the loop
 * stops and finish is called.
 */
public class QueueWorker<T> implements Runnable
{
	private final String threadName;
    private final Handler<T> handler;
    protected final LinkedBlockingQueue<T> queue;
    private Thread thread;
    public boolean running;
	
	public QueueWorker(Handler<T> handler, String threadName, int count)
	{
        this.handler = handler;
        this.threadName = threadName;
        // The capacity must be positive, or LinkedBlockingQueue throws IllegalArgumentException.
        queue = new LinkedBlockingQueue<>(count);
	}
	
	public final void enqueue(T meter)
	{		
		try
		{
			// The producer polls every 150 ms until at least two slots are free or the queue is
			// empty, so one free slot remains after the put when the capacity allows it, apart
			// from concurrent producers.
			while (queue.remainingCapacity() < 2 && queue.size() > 0)
			{
				Thread.sleep(150);
			}
			queue.put(meter);
		}
		catch (InterruptedException e)
		{
			// After an interrupt the put is tried once more, blocking. If that is interrupted too,
			// the item is dropped and the first exception is printed.
			try
			{
				queue.put(meter);
			}
			catch (InterruptedException secondInterrupt)
			{
				e.printStackTrace();
            }
        }
    }

	public final void start()
	{
		if (running)
			return;
		
		running = true;
		thread = new Thread(this, threadName);
		thread.start();
	}

	public final void stop()
	{
		running = false;
		if (thread != null)
		{
			// The interrupt wakes a run loop blocked in take, so it can re-check running.
			thread.interrupt();
			try
			{
				// Waits at most 500 ms; the thread reference is cleared whether or not the thread
				// has ended.
				thread.join(500);
			}
			catch (InterruptedException e)
			{
                e.printStackTrace();
            }
			thread = null;
		}
		
		synchronized (queue)
		{
			queue.clear();
		}
	}
	
	public interface Handler<T>
    {
        boolean accept(T meter);

        void finish();
	}

	@Override
	public void run()
	{
        boolean failed = false;

        while (running)
        {
            try
            {
                T meter = queue.take();
                if (!handler.accept(meter))
                {
                    failed = true;
                    break;
                }
            }
            catch (Throwable e)
            {
                // Other errors go to onError and the loop also goes on.
                if (!(e instanceof InterruptedException)) // interrupts are not reported, the loop goes on
                    onError(e);
            }
        }

        // finish runs only after a rejected item, never after a plain stop.
        if (failed)
            handler.finish();
    }

    protected void onError(Throwable e)
    {
    }

}
