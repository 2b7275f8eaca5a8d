package lorviDex.events;

import lorviDex.fader.FaderControl;
import lorviDex.strips.ChannelStrip;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands what the widgets of a strip report (the strip they are bound to is to be selected, their
 * fader was moved) to the listeners of the view that holds them.
 */
public final class EventBus {
    /** Told of each event: its topic, the strip it concerns and the widget that reported it. */
    public interface Listener {
        void onEvent(Object topic, ChannelStrip strip, Object source);
    }

    /** The topic of a strip to be selected. */
    public final Object selectionTopic = "selection";
    /** The topic of a fader moved by the user. */
    public final Object faderTopic = "fader";
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void publish(Object topic, ChannelStrip strip) {
        for (Listener listener : listeners) {
            listener.onEvent(topic, strip, null);
        }
    }

    /** A fader of the strip was moved by the user. */
    public void publishFader(ChannelStrip strip, FaderControl fader) {
        for (Listener listener : listeners) {
            listener.onEvent(faderTopic, strip, fader);
        }
    }
}
