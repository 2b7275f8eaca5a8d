package lorviDex.request;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A request to the console whose answer arrives as a change of a parameter: {@link #run} sends
 * the request and waits until the parameter changes.
 */
public final class PendingRequest<T> {
    /** How long the console has to answer. */
    private static final long TIMEOUT_MS = 2000;

    private final Parameter<T> answer;

    public PendingRequest(Parameter<T> answer) {
        this.answer = answer;
    }

    /**
     * Runs the action that sends the request and waits for the answer.
     *
     * @throws TimeoutException when the console did not answer in time (or the wait was
     *     interrupted)
     */
    public void run(Runnable request) throws TimeoutException {
        final CountDownLatch answered = new CountDownLatch(1);
        final ParameterListener<T> listener = (value, source) -> answered.countDown();
        answer.addListener(listener);
        try {
            request.run();
            if (!answered.await(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                throw new TimeoutException("No answer from the console");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new TimeoutException("Interrupted while waiting for the console");
        } finally {
            answer.removeListener(listener);
        }
    }
}
