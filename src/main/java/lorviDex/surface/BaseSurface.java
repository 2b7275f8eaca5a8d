/*
 * Base for control surfaces. It relays every MessageListener call to its registered listeners in
 * registration order. buildControls replaces a layout's typed controls with the set from
 * createControls and can bind actions to them through bindSink. start, stop, onUpdate and bindSink
 * are empty hooks for subclasses. The listener list is copy-on-write, and add, remove and every
 * broadcast also hold its lock, so a registration waits until a running broadcast ends.
 */
package lorviDex.surface;

import lorviDex.surface.SurfaceControl;
import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;
import lorviDex.device.SysexBuffer;
import lorviDex.layout.ControlLayout;
import lorviDex.listen.MessageListener;
import lorviDex.mixer.ControlSink;
import lorviDex.sink.FrameSink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseSurface implements MessageListener, FrameSink {
    protected final DeviceContext context;
    public final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The subclasses shown return 0 for the clock surface and 1 for the mixer surface.
     */
    public abstract int getChannelType();

    public BaseSurface(DeviceContext handler) {
        this.context = handler;
    }

    public abstract List<SurfaceControl> createControls(Context context);

    public void onUpdate(SysexBuffer<?> buffer) {
    }

    public void buildControls(BaseSurface surface, ControlLayout layout, boolean reset) {
        ControlLayout current = layout;
        // controls that report a type are dropped before the fresh set is added
        for (int i = 0; i < current.controls.size(); i++) {
            if (current.controls.get(i).getType() != null) {
                current.remove(i);
                // Steps back after a removal so the control shifted into slot i is checked too.
                // With [typed A, typed B, untyped C], A goes at i=0, i returns to 0, B goes, and C
                // stays.
                i--;
            }
        }
        // layout.sink must be a Context for this cast to succeed. The same sink is passed to
        // bindSink below.
        List<SurfaceControl> controls = createControls((Context) layout.sink);
        for (SurfaceControl control : controls) {
            layout.add(control);
        }
        // Without reset, the new controls are added to the layout but no actions are bound to them
        // here.
        if (reset) {
            bindSink(layout.sink);
        }
    }

    public void start() {
    }

    public void stop() {
    }

    public final void addListener(MessageListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(MessageListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public void bindSink(ControlSink sink) {
    }

    /**
     * The default mapping returns the name unchanged; subclasses may override it.
     */
    public String mapName(String name) {
        return name;
    }

    /**
     * Each relay method calls every listener with its arguments unchanged. A listener that throws
     * ends the loop, and the remaining listeners are not called.
     */
    @Override
    public final void sendSysex(int offset, byte[] data) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendSysex(offset, data);
            }
        }
    }

    @Override
    public final void sendControl(int page, int offset, int queue, int index) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendControl(page, offset, queue, index);
            }
        }
    }

    /**
     * Unlike the other relays, this one is not final, so a subclass can filter notes before
     * calling super.
     */
    @Override
    public void sendNote(int state, int param, int option, int channel) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendNote(state, param, option, channel);
            }
        }
    }

    @Override
    public final void sendPitch(int page, int offset, int queue, int index) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendPitch(page, offset, queue, index);
            }
        }
    }

    @Override
    public final void sendAftertouch(int type, int value, int unused, int channel) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendAftertouch(type, value, unused, channel);
            }
        }
    }

    @Override
    public final void sendChannelEvent(int state, int param, int option) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendChannelEvent(state, param, option);
            }
        }
    }

    @Override
    public final void sendNoteEvent(int state, int param, int option) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendNoteEvent(state, param, option);
            }
        }
    }

    @Override
    public final void sendControlEvent(int state, int param, int option) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendControlEvent(state, param, option);
            }
        }
    }

    @Override
    public final void sendTick(int count) {
        synchronized (this.listeners) {
            for (MessageListener listener : listeners) {
                listener.sendTick(count);
            }
        }
    }
}
