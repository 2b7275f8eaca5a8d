package lorviDex.control;

import lorviDex.message.Message;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * Two values without addresses of their own that the console keeps at two addresses and that go
 * out together: a change the app makes to either sends both, first and second, and a message for
 * either address sets its value.
 */
public final class AddressPairControl implements ControlRegistry.MessageHandler {
    private final ControlRegistry registry;
    private final Addressed<Integer> first;
    private final Addressed<Integer> second;

    public AddressPairControl(ControlRegistry registry, String firstAddress, String secondAddress, Parameter<Integer> firstValue, Parameter<Integer> secondValue) {
        this.registry = registry;
        this.first = new Addressed<>(firstValue, firstAddress);
        this.second = new Addressed<>(secondValue, secondAddress);
        ParameterListener<Integer> sender = (value, source) -> {
            if (source != ControlRegistry.CONSOLE && source != this.registry) {
                send();
            }
        };
        firstValue.addListener(sender);
        secondValue.addListener(sender);
    }

    /** Sends both values to the console. */
    public void send() {
        registry.sendParameter(first);
        registry.sendParameter(second);
    }

    @Override
    public boolean handle(Message message) {
        Addressed<Integer> target = first.address.equals(message.path) ? first : second.address.equals(message.path) ? second : null;
        if (target == null) {
            return false;
        }
        Object raw = message.value;
        if (raw == null && message.args != null && message.args.length > 0) {
            raw = message.args[0];
        }
        if (raw instanceof Number) {
            target.wrapped.changeValue(((Number) raw).intValue(), ControlRegistry.CONSOLE);
        }
        return true;
    }

    /** One of the values seen under its address, so the registry can send it. */
    private static final class Addressed<T> implements Parameter<T> {
        final Parameter<T> wrapped;
        final String address;

        Addressed(Parameter<T> wrapped, String address) {
            this.wrapped = wrapped;
            this.address = address;
        }

        @Override
        public T getValue() {
            return wrapped.getValue();
        }

        @Override
        public void setValue(T value, Object source) {
            wrapped.setValue(value, source);
        }

        @Override
        public void addListener(ParameterListener<T> listener) {
            wrapped.addListener(listener);
        }

        @Override
        public void removeListener(ParameterListener<T> listener) {
            wrapped.removeListener(listener);
        }

        @Override
        public lorviDex.convert.Context getContext() {
            return wrapped.getContext();
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public byte[] toBytes() {
            return wrapped.toBytes();
        }
    }
}
