/*
 * Runs one console session over a WingTransport. The constructor builds the ParamStore model and
 * the keep-alive channel, and registers the session for decoded nodes and timeouts. Incoming bytes
 * go to parser, an IdleSink until onReset installs a ModulationWriter that also becomes the
 * store's writer. onProperty turns each decoded node into either a ParamInfo definition or a
 * value, and applies both through the store's shared dataMessage.
 */
package lorviDex.wingnet;

import lorviDex.buffer.ByteReader;
import lorviDex.network.NetworkInfo;
import lorviDex.link.TimedLink;
import lorviDex.net.SocketConnection;
import lorviDex.nodes.NodeHandler;
import lorviDex.param.Parameter;
import lorviDex.sender.PacketSender;
import lorviDex.session.BaseSession;
import lorviDex.session.SessionFlags;
import lorviDex.metering.ByteSink;
import lorviDex.stream.IdleSink;
import lorviDex.metering.ModulationWriter;
import lorviDex.transport.Channel;
import lorviDex.util.Pair;
import lorviDex.value.TypeCodec;
import lorviDex.value.HashValue;
import lorviDex.value.ParamInfo;
import lorviDex.winglink.WingTransport;
import lorviDex.wire.Messages;

public final class WingSession extends BaseSession implements NodeHandler {

	private WingKeepAlive keepAlive;
	private ByteSink parser = new IdleSink();

	public WingSession(WingTransport transportHandle) {
		super(transportHandle);
		model = new ParamStore();
		keepAlive = new WingKeepAlive(transportHandle, (ParamStore) model);
		transportHandle.nodeHandler = this;
		((SocketConnection) transportHandle).timeoutListener = this;
	}

	@Override
	public final void onReset(SessionFlags flags) {
		super.onReset(flags);
		ModulationWriter writer = new ModulationWriter(state,
				((WingTransport) (config)).stream, ((WingTransport) (config)).reader);
		((ParamStore) model).setWriter(writer);
		parser = writer;
	}

	@Override
	public final Channel openChannel() {
		return keepAlive;
	}

	@Override
	public final void send(byte[] data) {
		((WingTransport) config).send(data);
	}

	@Override
	public final PacketSender createSendQueue() {
		return null;
	}

	@Override
	public final NetworkInfo createTransport() {
		return new NetworkInfo(((WingTransport) config).stream.getAddress());
	}

	@Override
	public final void onProperty(HashValue messageData) {
		ParamStore store = (ParamStore) model;
		HashValue message = messageData;
		int i;
		// Kind -33 carries a ParamInfo record, read in order as kind, dataType, index, name, label
		// and flags; every other kind is a value.
		if (message.kind == -33) {
			ParamInfo json = new ParamInfo();

			try {
				ByteReader reader = new ByteReader((byte[]) message.value);
				json.kind = ByteReader.intCodec.readInt(reader);
				json.dataType = ByteReader.intCodec.readInt(reader);
				json.index = ByteReader.intCodec.readUnsignedByte(reader);
				json.name = ParamInfo.readString(reader);
				json.label = ParamInfo.readString(reader);
				json.flags = ByteReader.intCodec.readUnsignedByte(reader);
				// Flags 112 and 49 are matched exactly before any bit test, though both also have
				// some of the 0x40, 0x20 or 0x10 bits set; 112 only adds maxLength, and 49 reads
				// nothing more.
				if (json.flags == 112) {
					json.maxLength = ByteReader.intCodec.readUnsignedByte(reader);
				} else if (json.flags != 49) {
					// With 0x40 set, 0x20 wins over 0x10: flags 0x60 read float/text pairs, 0x50
					// read text pairs, and 0x40 alone reads a min and a max.
					if ((json.flags & 0x40) != 0) {
						int count;
						if ((json.flags & 0x20) != 0) {
							count = ByteReader.intCodec.readUnsignedByte(reader);
							for (i = 0; i < count; i++) {
								float value = Float.intBitsToFloat(ByteReader.intCodec.readInt(reader));
								String text = ParamInfo.readString(reader);
								json.enumValues.add(new Pair(text, String.valueOf(value)));
							}
						} else if ((json.flags & 0x10) != 0) {
							count = ByteReader.intCodec.readUnsignedByte(reader);
							for (i = 0; i < count; i++) {
								// The two strings are read second, then first, so the pair stores
								// them in reverse of wire order.
								String secondValue = ParamInfo.readString(reader);
								String firstValue = ParamInfo.readString(reader);
								json.enumValues.add(new Pair(firstValue, secondValue));
							}
							json.isRange = true;
						} else {
							json.min = ByteReader.intCodec.readInt(reader);
							json.max = ByteReader.intCodec.readInt(reader);
							// Bounds of exactly 0 to 1 count as linear; any other bounds, such as
							// 0 to 10, mark a range.
							if (json.min == 0.0F && json.max == 1.0F) {
								json.linear = true;
							} else {
								json.isRange = true;
							}
						}
					} else if ((json.flags & 0x10) != 0) {
						json.readRange(reader);
					} else if ((json.flags & 0x20) != 0) {
						json.readRange(reader);
						json.logScale = true;
					} else {
						json.hidden = json.flags == 0;
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// ignore parse errors
			}

			// A truncated record ends parsing early, but the partly filled ParamInfo is still
			// delivered, keyed by its dataType.
			Parameter<?> param = store.paramsById.get(json.dataType);
			if (param != null) {
				store.dataMessage.args[0] = json;
				store.dataMessage.value = json;
				param.apply(store.dataMessage);
			}
		} else {
			Parameter<?> param = store.paramsByName.get(message.hash);
			// A value for a hash held only in paramsById is answered by requesting that node, as
			// ParamListener does.
			if (param == null) {
				Parameter<?> remoteParam = store.paramsById.get(message.hash);
				if (remoteParam != null) {
					store.sender.send(Messages.encodeNode(message.hash, new TypeCodec.TinyByteCodec(), null));
				}
			} else {
				store.dataMessage.args[0] = message;
				store.dataMessage.value = message.value;
				param.apply(store.dataMessage);
			}
		}
	}

	@Override
	public final void onIdle() {	}

	@Override
	public final void receive(byte[] buffer) {
		try {
			// An out-of-bounds parse error is printed and the rest of this buffer is dropped.
			parser.write(buffer);
		} catch (ArrayIndexOutOfBoundsException ee) {
			ee.printStackTrace();
		}
	}

	@Override
	public final void keepAliveTick() {
		// Before startSync, a tick only sets stopping, which startSync then overwrites; after it,
		// the first tick finishes the channel and stopping prevents a second finish.
		if (!keepAlive.started) {
			keepAlive.stopping = true;
			return;
		}
		if (!keepAlive.stopping) {
			keepAlive.stopping = true;
			keepAlive.finish();
		}
	}

	@Override
	public final void onTimeout(TimedLink link) {
		// Both kinds of timeout report the same status with the flag set.
		onStatus("Connection timed out", true);
	}

	@Override
	public final void onTimeout(SocketConnection connection) {
		onStatus("Connection timed out", true);
	}
}
