package lorviDex.session;

import java.util.Random;

/**
 * Generates moving levels for the offline demo: one frame of values per strip, changed a little on
 * every tick of the animator, after which the owner copies them into the strips.
 */
public final class Renderer {
    /** Milliseconds between two ticks. */
    static final long TICK_MS = 50;

    /** Runs after each tick; it reads the frames. */
    public Runnable owner;
    public final Animator animator = new Animator();
    public Frame[] frames = new Frame[0];
    public int inputs;
    public int outputs;

    private final Random random = new Random();

    /**
     * Sets the mixer's input and output counts; the frames are resized to the inputs.
     */
    public void setSize(int inputs, int outputs) {
        this.inputs = inputs;
        this.outputs = outputs;
        setFrameCount(inputs);
    }

    /**
     * Resizes the frames, keeping the values of the frames that remain.
     */
    public synchronized void setFrameCount(int count) {
        Frame[] resized = new Frame[Math.max(0, count)];
        for (int i = 0; i < resized.length; i++) {
            resized[i] = i < frames.length ? frames[i] : new Frame(random);
        }
        frames = resized;
    }

    synchronized void tick() {
        for (Frame frame : frames) {
            frame.step(random);
        }
    }

    /**
     * Levels of one strip in dB: the level sent into the strip and the one coming back after
     * processing, and the gain changes of its two processing stages.
     */
    public static final class Frame {
        public float sendLevel = -60f;
        public float returnLevel = -60f;
        public float eq1Gain;
        public float eq2Gain;
        private float target;

        Frame(Random random) {
            target = -60f + 50f * random.nextFloat();
        }

        void step(Random random) {
            // A new target now and then; the level moves a fifth of the way towards it per tick.
            if (random.nextInt(20) == 0) {
                target = -60f + 50f * random.nextFloat();
            }
            sendLevel += (target - sendLevel) * 0.2f;
            // Above -20 dB the two stages take off a quarter and a half of the excess.
            float over = Math.max(0f, sendLevel + 20f);
            eq1Gain = -over / 4f;
            eq2Gain = -over / 2f;
            returnLevel = sendLevel + eq1Gain + eq2Gain;
        }
    }

    /**
     * Ticks the renderer on its own thread and runs the owner after each tick.
     */
    public final class Animator implements Runnable {
        private Thread thread;
        private volatile boolean running;

        public synchronized void start() {
            stop();
            running = true;
            thread = new Thread(this, "DemoLevels");
            thread.setDaemon(true);
            thread.start();
        }

        public synchronized void stop() {
            running = false;
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        }

        @Override
        public void run() {
            while (running) {
                tick();
                Runnable target = owner;
                if (target != null) {
                    target.run();
                }
                try {
                    Thread.sleep(TICK_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
