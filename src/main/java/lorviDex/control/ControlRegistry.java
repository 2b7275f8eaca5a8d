package lorviDex.control;

import lorviDex.channel6.DataSource;
import lorviDex.message.Message;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.session.BaseSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The values of one console by address: registered parameters are sent to the console when the
 * app changes them, and messages from the console are applied to the parameter at their address.
 * Subclasses say how a value goes out.
 */
public abstract class ControlRegistry {
    /** Source of values taken from the console; changes with this source are not sent back. */
    public static final Object CONSOLE = new Object() {
        @Override
        public String toString() {
            return "console";
        }
    };

    /** A handler of messages for addresses that carry several values at once. */
    public interface MessageHandler {
        /** Takes the message if it is meant for this handler. */
        boolean handle(Message message);
    }

    /** A parameter that sends its own changes through the registry it is registered with. */
    public interface Sendable {
        void setRegistry(ControlRegistry registry);
    }

    public final Map<String, Parameter<?>> parameters = new ConcurrentHashMap<>();
    private final Map<Parameter<?>, ParameterListener<?>> senders = new ConcurrentHashMap<>();
    private final Set<String> unsynced = ConcurrentHashMap.newKeySet();
    private final List<MessageHandler> handlers = new CopyOnWriteArrayList<>();
    protected BaseSession<?, ?> baseSession;
    protected DataSource<?> state;

    /** Ties the registry to the session that carries its messages and to the mixer state. */
    public void bind(BaseSession<?, ?> session, DataSource<?> state) {
        this.baseSession = session;
        this.state = state;
    }

    public final BaseSession<?, ?> getSession() {
        return baseSession;
    }

    /** The same as {@link #register(Parameter)}. */
    public final <T> void attach(Parameter<T> parameter) {
        register(parameter);
    }

    /** Registers a value under its address; it is then sent on every change the app makes. */
    public <T> void register(Parameter<T> parameter) {
        register(parameter, false);
    }

    /**
     * As register; with noSync the console reports the value only inside a node, so it is left
     * out of the list of values to request one by one.
     */
    public <T> void register(Parameter<T> parameter, boolean noSync) {
        String address = parameter.getAddress();
        if (address == null) return;
        Parameter<?> old = parameters.put(address, parameter);
        if (old != null && old != parameter) detach(old);
        if (noSync) unsynced.add(address);
        else unsynced.remove(address);
        connect(parameter);
    }

    public final <T> void add(Parameter<T> parameter) {
        register(parameter);
    }

    public final <T> void add(Parameter<T> parameter, boolean noSync) {
        register(parameter, noSync);
    }

    public final <T> void watch(Parameter<T> parameter) {
        register(parameter);
    }

    /** As {@link #register(Parameter, boolean)}: with noSync the value comes inside node lines. */
    public final <T> void registerSynced(Parameter<T> parameter, boolean noSync) {
        register(parameter, noSync);
    }

    /** Adds a handler of messages that carry several values, such as a node line parser. */
    public final void register(MessageHandler handler) {
        addHandler(handler);
    }

    public <T> void unregister(Parameter<T> parameter) {
        String address = parameter.getAddress();
        if (address != null && parameters.get(address) == parameter) {
            parameters.remove(address);
            unsynced.remove(address);
        }
        detach(parameter);
    }

    private <T> void connect(Parameter<T> parameter) {
        if (parameter instanceof Sendable) {
            ((Sendable) parameter).setRegistry(this);
            return;
        }
        if (senders.containsKey(parameter)) return;
        ParameterListener<T> listener = (value, source) -> {
            if (source != CONSOLE && source != this) sendParameter(parameter);
        };
        senders.put(parameter, listener);
        parameter.addListener(listener);
    }

    @SuppressWarnings("unchecked")
    private <T> void detach(Parameter<T> parameter) {
        if (parameter instanceof Sendable) {
            ((Sendable) parameter).setRegistry(null);
            return;
        }
        ParameterListener<T> listener = (ParameterListener<T>) senders.remove(parameter);
        if (listener != null) parameter.removeListener(listener);
    }

    public final Parameter<?> get(String address) {
        return parameters.get(address);
    }

    public final int size() {
        return parameters.size();
    }

    /** The registered parameters by address: the {@link #parameters} map itself. */
    public final Map<String, Parameter<?>> getEntries() {
        return parameters;
    }

    /** The registered values that are requested one by one when the console is synchronised. */
    public final List<Parameter<?>> getSyncParameters() {
        List<Parameter<?>> list = new ArrayList<>();
        for (Map.Entry<String, Parameter<?>> e : parameters.entrySet()) {
            if (!unsynced.contains(e.getKey())) list.add(e.getValue());
        }
        return list;
    }

    public final void addHandler(MessageHandler handler) {
        handlers.add(handler);
    }

    public final void removeHandler(MessageHandler handler) {
        handlers.remove(handler);
    }

    /** Sends the value of a parameter to the console. */
    public <T> void sendParameter(Parameter<T> parameter) {
    }

    /** Sends bytes to the console through the session the registry is bound to; none go out while it is not bound. */
    public void send(byte[] data) {
        if (baseSession != null) {
            baseSession.send(data);
        }
    }

    /**
     * Sends a command message (an address and its values); the base registry has no encoding for
     * such messages, so nothing goes out, as offline.
     */
    public void send(lorviDex.message.Message message) {
    }

    /** Sends the value of a parameter in the given encoding; plain sending by default. */
    public <T> void setParameter(Parameter<T> parameter, int mode) {
        sendParameter(parameter);
    }

    /** The request for a value as it goes to the console; null where values are not requested. */
    public byte[] encode(Observables<?> value) {
        return null;
    }

    /** The listener of the console's recorder, null when the console has none. */
    public Object getPlayback() {
        return null;
    }

    /**
     * Applies a message from the console to the parameter at its address, or gives it to the
     * handlers; returns the parameter changed, or null.
     */
    public Parameter<?> handleMessage(Message message) {
        if (message.path == null) return null;
        Parameter<?> p = parameters.get(message.path);
        if (p != null) {
            p.apply(message);
            return p;
        }
        for (MessageHandler h : handlers) {
            if (h.handle(message)) break;
        }
        return null;
    }

    /** Applies a value the console reports for a key, as {@link #handleMessage} does. */
    public Parameter<?> forward(lorviDex.event.Message event) {
        Message message = new Message();
        message.path = event.key;
        message.value = event.value;
        return handleMessage(message);
    }

    /** Called when the connection starts again. */
    public void reset() {
    }

    /** Forgets every registered value and handler. */
    public void clear() {
        for (Parameter<?> p : parameters.values()) detach(p);
        parameters.clear();
        unsynced.clear();
        handlers.clear();
    }

    public void close() {
    }
}
