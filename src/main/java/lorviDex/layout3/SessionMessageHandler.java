/*
 * Routes each incoming protocol message by header type into the show model, a MixerLoader and the
 * current channel map. The constructor creates a ShowModel, registers this object as both listener
 * and handler on the connection, and then builds the loader around that connection and model.
 * onReset has to run before any type-19 message with flag bit 8 arrives, because that branch reads
 * the channel map that onReset creates. Values from that packed frame go straight into strip and
 * output controls. Other messages become labels, scene edits, loader responses or show-zip
 * requests.
 */
package lorviDex.layout3;

import lorviDex.columns.Channel;
import lorviDex.control.Control;
import lorviDex.endpoint.Endpoint;
import lorviDex.source.ChannelMap;
import lorviDex.link.ModelConfig;
import lorviDex.network.NetworkInfo;
import lorviDex.protocol.Message;
import lorviDex.sender.PacketSender;
import lorviDex.session.BaseSession;
import lorviDex.session.SessionFlags;
import lorviDex.show.ShowDisplay;
import lorviDex.strips.ChannelStrip;
import lorviDex.transfer.TransferJob;
import lorviDex.util.HexCodec;

import java.io.UnsupportedEncodingException;

public final class SessionMessageHandler extends BaseSession implements Connection.Listener {

    /**
     * Replaced on every onReset from the current state and null until the first reset, so the
     * packed-frame branch of onMessage depends on it.
     */
    private ChannelMap channelMap;
    private final MixerLoader loader;

    /**
     * The model is assigned before the loader is built because the loader receives that same model
     * cast to ShowModel.
     */
    public SessionMessageHandler(Connection connection) {
        super(connection);
        model = new ShowModel();
        connection.listener = this;
        connection.handler = this;
        loader = new MixerLoader(connection, (ShowModel) model);
    }

    /**
     * Rebuilds the channel map and points the loader at the new state and display before the base
     * reset runs; the loader is set active only when flags.enabled is false.
     */
    @Override public final void onReset(SessionFlags flags) {
        this.channelMap = (ChannelMap) this.state.newChannelMap();
        loader.dataSet = this.state;
        loader.showDisplay = (ShowDisplay) this.state.display;
        loader.setActive(!flags.enabled);
        super.onReset(flags);
    }

    /**
     * Each call returns the same loader instance rather than a new job.
     */
    @Override public final TransferJob openChannel() {
        return loader;
    }

    @Override public final void send(byte[] bytes) {
        ((Connection) connection).send(bytes);
    }

    /**
     * Most branches return, but a type-7 message whose id matches none of the handled fields falls
     * through to the payload-length checks further down.
     */
    @Override public final void onMessage(Message msg) {
        if (msg.header.type == 19) {
            // Flag bit 8 marks a packed frame of 4-byte slots; its payload length must equal the
            // map's size exactly, or the whole frame is dropped.
            if ((msg.header.flags & 8) != 0) {
                ChannelMap map = channelMap;
                if (msg.payload.length != map.size) {
                    return; // invalid
                }
                // pos counts slots across every strip of every column in order. Per strip the
                // frame holds: a routing value, plus a send level if stereo; if there is a main
                // control, gain, level and one unused slot; if there is a send control, gain,
                // level and one unused slot, each followed by an extra slot when stereo. A mono
                // strip with both controls uses 1+3+3=7 slots, and a stereo one uses 2+3+6=11.
                int pos = 0;
                for (Channel channel: map.columns) {
                    int start = channel.start;
                    for (int i = 0; i < channel.width; i++) {
                        // Strips are addressed by the column's start index plus the offset within
                        // that column.
                        ChannelStrip ch = map.owner.channelNames[i + start];
                        boolean stereo = ch.target.stereo;

                        // Each slot holds the raw IEEE 754 bits of a float, so it is reinterpreted
                        // rather than converted.
                        float value = Float.intBitsToFloat(msg.intAt(pos++));
                        ch.sendRouting.setValue(value);

                        if (stereo) {
                            value = Float.intBitsToFloat(msg.intAt(pos++));
                            ch.sendLevel.setValue(value);
                        }

                        final Control input = ch.mainControl;
                        if (input != null) {
                            value = Float.intBitsToFloat(msg.intAt(pos++));
                            input.gain.setValue(value);
                            // Levels arrive with the opposite sign and are negated before being
                            // stored.
                            value = Float.intBitsToFloat(msg.intAt(pos++)) * -1;
                            input.level.setValue(value);
                            pos++; // skipped value
                        }

                        final Control send = ch.sendControl;
                        if (ch.sendControl != null) {
                            value = Float.intBitsToFloat(msg.intAt(pos++));
                            send.gain.setValue(value);
                            if (stereo) { pos++; }

                            value = Float.intBitsToFloat(msg.intAt(pos++)) * -1;
                            send.level.setValue(value);
                            if (stereo) { pos++; }

                            // skipped values
                            pos++;
                            if (stereo) { pos++; }
                        }
                    }
                }
                // After all strips, exactly 31 further slots fill the main outputs array, which is
                // then written back in one setValues call with the map as the second argument.
                if (map.owner.mainOutputs != null) {
                    float[] values = map.owner.mainOutputs.data.getValues();
                    for (int i = 0; i < 31; i++) {
                        values[i] = Float.intBitsToFloat(msg.intAt(pos++));
                    }
                    map.owner.mainOutputs.data.setValues(values, map);
                }
                return;
            }
            // The field byte is bits 8–15 of the first value: 0 and 5 build with an empty prefix,
            // 2 with "/cfg/" and 3 with "/show/"; any other field is ignored.
            if (!msg.header.hasPayload()) { return; }
            final int field = (msg.readValue() >> 8) & 0xFF;
            if (field == 0) {
                loader.handleResponse(((ShowModel) model).build(msg, ""));
            } else if (field == 2) {
                loader.handleResponse(((ShowModel) model).build(msg, "/cfg/"));
            } else if (field == 3) {
                loader.handleResponse(((ShowModel) model).build(msg, "/show/"));
            } else if (field == 5) {
                loader.handleResponse(((ShowModel) model).build(msg, ""));
            }
            return;
        }
        if (msg.header.type == 24) {
            // section is the id given to the first label, and messages whose header length minus 8
            // is below 8 are ignored.
            int section = msg.readId();
            if (msg.header.length - 8 < 8) { return; }

            final int field = (msg.readValue() >> 8) & 0xFF;
            // Bits 16–23 of the value give how many labels to read.
            final int size = (msg.readValue() >> 16) & 0xFF;
            switch (field) {
                case 5:
                    try {
                        // zero-terminated strings, one per id starting at section
                        final byte[] data = msg.payload;
                        // Labels start at payload offset 8, and each NUL ends one label; with
                        // section 4, size 2 and bytes "A\0\0", id 4 gets "A" and id 5 gets "". A
                        // label with no NUL after it is not set.
                        int start = 8;
                        int id = section;
                        for (int i = 0; i < size; i++) {
                            for (int j = start; j < data.length; j++) {
                                if (data[j] == 0) {
                                    final int length = j - start;
                                    if (length > 0) {
                                        // UTF-8 must be supported by every Java platform, so the
                                        // catch below does not fire for this charset name.
                                        String value = new String(data, start, length,
                                                "utf-8");
                                        ((ShowModel) model).setLabel(id, value);
                                    } else {
                                        ((ShowModel) model).setLabel(id, "");
                                    }
                                    id++;
                                    start = j + 1;
                                    break;
                                }
                            }
                        }
                    } catch (UnsupportedEncodingException ignore) {
                    }
                    break;
            }
            return;
        }
        if (msg.header.type == 7) {
            // For type 7 the id selects the command, and fields 1, 2 and 3 each carry a single
            // value that is read only when readSize is not negative.
            final int field = msg.readId();
            if (field == 1) {
                if (msg.readSize() < 0) { return; }
                final int id = msg.readValue();
                if (loader.showDisplay != null) {
                    loader.showDisplay.version.set(Integer.valueOf(id), null);
                }
                // The loader is marked running even when there is no display to receive the
                // version.
                loader.setRunning(true);
                return;
            }

            if (field == 2) {
                if (msg.readSize() < 0) { return; }
                final int index = msg.readValue();
                if (loader.showDisplay != null) {
                    loader.showDisplay.selectScene(index);
                }
                return;
            }

            if (field == 3) {
                if (msg.readSize() < 0) { return; }
                final int index = msg.readValue();
                if (loader.showDisplay != null) {
                    loader.showDisplay.scenes.remove(index);
                }
                return;
            }

            if (field == 5) {
                // The title runs from payload offset 12 up to the first NUL, decoded with the
                // platform default charset; a scene index outside the scene list is ignored.
                if (msg.payload.length < 12) { return; }
                final String title = HexCodec.untilNul(new String(msg.payload,
                        12,
                        msg.payload.length - 12));
                int value = msg.readValue();
                if (loader.showDisplay != null) {
                    if (value < 0 || value >= loader.showDisplay.scenes.size()) { return; }
                    loader.showDisplay.scenes.get(value).name.set(title, null);
                }
                return;
            }

            // Field 12 is consumed with no action so that it does not reach the checks below.
            if (field == 12) {
                return;
            }
        }
        // Both this check and the type-6 one need a payload of exactly 8 bytes and a value of 1
        // before the show zip is sent.
        if (msg.header.type == 7 && msg.payload.length == 8) {
            final int field = msg.readId();
            if (field == 6 && msg.readValue() == 1) {
                loader.sendShowZip();
                return;
            }
        }
        if (msg.header.type == 6 && msg.payload.length == 8) {
            final int field = msg.readId();
            if (field == 3 && msg.readValue() == 1) {
                loader.sendShowZip();
                return;
            }
        }

        // Type-12 messages reach the loader only when flagged; the rest are ignored.
        if (msg.header.type == 12) {
            if (msg.header.isFlagged()) {
                loader.handleResponse(msg);
            }
        }
    }

    /**
     * No send queue is created; outgoing bytes go through send to the connection.
     */
    @Override public final PacketSender createSendQueue() {
        return null;
    }

    @Override public final NetworkInfo createTransport() {
        return new NetworkInfo(((Connection) connection).info.describe());
    }

    /**
     * Both overloads of each callback behave the same: a lost connection reports an error, and a
     * timeout reports a status with the flag set to true.
     */
    @Override public final void onConnectionLost(ModelConfig config) {
        onError("Connection lost");
    }

    @Override public final void onConnectionTimeout(ModelConfig config) {
        onStatus("Connection timeout", true);
    }

    @Override public final void onConnectionLost(Endpoint conn) {
        onError("Connection lost");
    }

    @Override public final void onConnectionTimeout(Endpoint conn) {
        onStatus("Connection timeout", true);
    }

}
