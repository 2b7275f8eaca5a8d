package lorviDex.clock;

import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.surface.SurfaceControl;
import lorviDex.ui.DeviceContext;

/**
 * The MIDI clock input of a device: counts the timing clock messages (24 per quarter note) and
 * keeps the tempo they give, in beats per minute, as its parameter. Start and stop messages
 * restart the measurement.
 */
public final class MidiClockControl extends SurfaceControl {
    /** MIDI system real-time status bytes. */
    public static final int TIMING_CLOCK = 0xF8;
    public static final int START = 0xFA;
    public static final int CONTINUE = 0xFB;
    public static final int STOP = 0xFC;

    private static final int TICKS_PER_BEAT = 24;

    /** The measured tempo in beats per minute; 0 while no clock runs. */
    private final Parameter<Float> tempo = Observables.create(0f);
    private int ticks;
    private long beatStart;

    public MidiClockControl(Context context, DeviceContext device, String name) {
        super(context, device);
        this.name = name;
        this.title = "MIDI Clock";
    }

    @Override
    public boolean handleMessage(int dataType, int data1, int data2) {
        switch (dataType) {
            case TIMING_CLOCK:
                onTick(System.nanoTime());
                return true;
            case START:
            case CONTINUE:
                restart();
                return true;
            case STOP:
                restart();
                tempo.set(0f, this);
                return true;
            default:
                return false;
        }
    }

    private synchronized void onTick(long now) {
        if (ticks == 0) {
            beatStart = now;
        }
        ticks++;
        if (ticks > TICKS_PER_BEAT) {
            final long beat = now - beatStart;
            if (beat > 0) {
                tempo.set(60e9f / beat, this);
            }
            ticks = 1;
            beatStart = now;
        }
    }

    private synchronized void restart() {
        ticks = 0;
    }

    @Override
    public String getType() {
        return "midi-clock";
    }

    @Override
    public void initRecords() {
    }

    @Override
    public Parameter<?> getParameter() {
        return tempo;
    }

    @Override
    public void onValueChanged(Object value, int trackIndex) {
    }

    @Override
    public void updateFromTracks() {
    }

    @Override
    public void readState(JsonObject json) {
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
