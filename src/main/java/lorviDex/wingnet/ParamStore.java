/*
 * Keeps the session's parameters in two hash-keyed maps and encodes local value changes as typed
 * nodes for the console. WingSession.onProperty looks incoming nodes up in these maps and applies
 * them through the one reused dataMessage. Each parameter put in paramsById gets a ParamListener
 * that requests its node when it first receives data.
 */
package lorviDex.wingnet;

import lorviDex.message.Message;
import lorviDex.nodes.NodeTypes;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.remote.ParamRegistry;
import lorviDex.value.TypeCodec;
import lorviDex.wire.Messages;
import lorviDex.wire.PathHash;

import java.util.HashMap;
import java.util.Map;

public final class ParamStore extends ParamRegistry {

	final Map<Integer, Parameter<?>> paramsByName = new HashMap<>();
	final Map<Integer, Parameter<?>> paramsById = new HashMap<>();
	/**
	 * Shared one-argument message: each apply in WingSession overwrites args[0] and value before
	 * use.
	 */
	final Message dataMessage = new Message();

	ParamStore() {
		super(80);
		dataMessage.args = new Object[1];
	}

	@Override
	public final <T> void register(Parameter<T> param) {
		// The address decides the map: prefixed addresses are hashed past their first four
		// characters into paramsById, and the rest are hashed whole into paramsByName.
		String path = param.getAddress();
		if (path.startsWith("")) {
			int id = PathHash.hash(path.substring(4));
			paramsById.put(id, param);
			param.addListener(new ParamListener(id));
		} else {
			int hash = PathHash.hash(path);
			paramsByName.put(hash, param);
		}
	}

	@Override
	public final <T> void valueChanged(Parameter<T> param) {
		// Float changes are parked in floatParams by address instead of being sent at once; other
		// types go out immediately.
		if (param.getValue() instanceof Float) {
			floatParams.put(param.getAddress(), param);
		} else {
			sendValue(param);
		}
	}

	@Override
	public final void sendValue(Parameter<?> param) {
		int id = PathHash.hash(param.getAddress());
		Object value = param.getValue();
		// Booleans travel as tiny ints 1 or 0; a value of any type not tested below sends nothing.
		if (value instanceof Boolean) {
			sender.send(Messages.encodeNode(id, NodeTypes.TINY_INT, Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0)));
		} else if (value instanceof Integer) {
			int intValue = ((Integer) value).intValue();
			// Integers below 63, negatives included, use the tiny encoding: 62 is tiny, 63 a full
			// INT.
			if (intValue < 63) {
				sender.send(Messages.encodeNode(id, NodeTypes.TINY_INT, Integer.valueOf(intValue)));
			} else {
				sender.send(Messages.encodeNode(id, NodeTypes.INT, Integer.valueOf(intValue)));
			}
		} else if (value instanceof Float) {
			sender.send(Messages.encodeNode(id, NodeTypes.FLOAT, (Float) value));
		} else if (value instanceof String) {
			String stringVal = (String) value;
			// Strings are encoded one of three ways by length: empty, under 64 characters, or
			// longer.
			if (stringVal.isEmpty()) {
				sender.send(Messages.encodeNode(id, NodeTypes.EMPTY_STRING, null));
			} else if (stringVal.length() < 64) {
				sender.send(Messages.encodeNode(id, NodeTypes.SHORT_STRING, stringVal));
			} else {
				sender.send(Messages.encodeNode(id, NodeTypes.LONG_STRING, stringVal));
			}
		}
	}

	public static byte[] handshakeBytes() {
		return Messages.encodeBytes(new byte[] { (byte) -38, (byte) -36 });
	}

	final class ParamListener implements ParameterListener {

		final int parameterId;

		ParamListener(int paramId) {
			parameterId = paramId;
		}

		@Override
		public final void dataChanged(Object oldData, Object newData) {
			if (oldData == null) {
				sender.send(Messages.encodeNode(parameterId, new TypeCodec.TinyByteCodec(), null));
			}
		}
	}
}
