package lorviDex.fade;

import lorviDex.target.ParamTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Moves params from their current values to end values over a fade time, in steps of
 * {@link #STEP_MS}. A fade time of 0 sets the end values at once.
 */
public final class Ramp {

    /** Told when a ramp starts to drive its targets and when it has ended or was stopped. */
    public interface Ramped {
        /** The ramp is about to drive its targets. */
        void bindParam();

        /** The ramp has set its end values or was stopped. */
        void bindUnit();
    }

    /** Time between two steps of a running ramp. */
    public static final long STEP_MS = 20;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(task -> {
        final Thread thread = new Thread(task, "ramp");
        thread.setDaemon(true);
        return thread;
    });

    private final float durationMs;
    private final List<Step> steps = new ArrayList<>();
    public Ramped listener;
    private ScheduledFuture<?> task;
    private long startNanos;
    private Object writer;

    /** @param durationMs the fade time in milliseconds */
    public Ramp(float durationMs) {
        this.durationMs = durationMs;
    }

    /** Adds a target that the next {@link #start} moves from its current value to end. */
    public synchronized void add(ParamTarget target, float end) {
        steps.add(new Step(target, target.getValue(), end));
    }

    /** Starts moving the added targets; the values are written with writer as their source. */
    public synchronized void start(Object writer) {
        this.writer = writer;
        if (listener != null) {
            listener.bindParam();
        }
        if (durationMs <= 0f || steps.isEmpty()) {
            finish();
            return;
        }
        startNanos = System.nanoTime();
        task = TIMER.scheduleAtFixedRate(this::tick, STEP_MS, STEP_MS, TimeUnit.MILLISECONDS);
    }

    /** Stops a running ramp where it is and forgets its targets. */
    public synchronized void stop() {
        final boolean running = task != null;
        if (running) {
            task.cancel(false);
            task = null;
        }
        steps.clear();
        if (running && listener != null) {
            listener.bindUnit();
        }
    }

    private synchronized void tick() {
        if (task == null) {
            return;
        }
        final float t = (System.nanoTime() - startNanos) / 1_000_000f / durationMs;
        if (t >= 1f) {
            finish();
            return;
        }
        for (Step step : steps) {
            step.target.setValue(step.start + (step.end - step.start) * t, writer);
        }
    }

    private void finish() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
        for (Step step : steps) {
            step.target.setValue(step.end, writer);
        }
        steps.clear();
        if (listener != null) {
            listener.bindUnit();
        }
    }

    private static final class Step {
        final ParamTarget target;
        final float start;
        final float end;

        Step(ParamTarget target, float start, float end) {
            this.target = target;
            this.start = start;
            this.end = end;
        }
    }
}
