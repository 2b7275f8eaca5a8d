/*
 * Decodes incoming metering messages and manages which metering streams the connection subscribes
 * to. handleMessage dispatches on the message type to a decoder. Each decoder reads packed ints
 * from a ByteStream, converts them to levels and writes them into the manager's signals or meters.
 * setActive subscribes the fixed source streams once, guarded by the inherited subscribed flag,
 * and may then call subscribeRta. subscribe and unsubscribe add or drop the extra streams tied to
 * types 1 and 4098.
 */
package lorviDex.dlive.core;

import lorviDex.bus.Bus;
import lorviDex.codec.ValueCodec;
import lorviDex.connection.Connection;
import lorviDex.connection.ConnectionException;
import lorviDex.channel6.DataSource;
import lorviDex.dlive.mixer.BaseMixerManager;
import lorviDex.effects.EffectRack;
import lorviDex.manager.MeterSignal;
import lorviDex.message.Message;
import lorviDex.protocol.BaseMeteringHandler;
import lorviDex.signal.Signal;
import lorviDex.slot.SlotBase;
import lorviDex.stream.ByteStream;

public final class DliveMeteringHandler extends BaseMeteringHandler {

  public DliveMeteringHandler(DataSource<?> context, BaseMixerManager manager) {
    super(context, manager);
  }

  /**
   * Types with no case are ignored; type 4100 is decoded inline rather than delegated.
   */
  @Override public final void handleMessage(Message message) {
    switch (message.type) {
      case 8192:
        handleRecord(message);
        break;
      case 4097:
        handleSlotMeters(message);
        break;
      case 4098:
        handleRtaLevels(message);
        break;
      case 4099:
        handleMixLevels(message);
        break;
      case 4101:
        handleChannelMeters(message);
        break;
      case 4102:
        handleAuxMeters(message);
        break;
      case 4115:
        handleValues(message);
        break;
      case 4100:
        // FX rack levels are sent per pair of racks, followed by eight bus levels per rack
        if (manager.fxReturn == null) return;
        ByteStream stream = new ByteStream(message.data);
        // Messages longer than 580 bytes have their first 64 bytes skipped before the rack data is
        // read.
        if (message.data.length > 580) stream.skip(64);
        int desc = manager.fxReturn.getDescriptors();
        // Racks are read in pairs, so getDescriptors() must be even and inputs must hold at least
        // that many entries.
        for (int i = 0; i < desc; i += 2) {
          EffectRack first = manager.fxReturn.inputs[i];
          EffectRack second = manager.fxReturn.inputs[i + 1];
          // Nothing marks field boundaries, so these reads and skips must match the wire layout
          // exactly. Both inputs of the first rack come first, then both of the second, then the
          // outputs alternating between the racks.
          first.inputs[0].set(ValueCodec.decode(stream.readInt()));
          first.inputs[1].set(ValueCodec.decode(stream.readInt()));
          stream.skip(2);
          second.inputs[0].set(ValueCodec.decode(stream.readInt()));
          second.inputs[1].set(ValueCodec.decode(stream.readInt()));
          stream.skip(2);
          stream.skip(2);
          first.outputs[0].set(ValueCodec.decode(stream.readInt()));
          stream.skip(2);
          second.outputs[0].set(ValueCodec.decode(stream.readInt()));
          stream.skip(2);
          first.outputs[1].set(ValueCodec.decode(stream.readInt()));
          stream.skip(2);
          second.outputs[1].set(ValueCodec.decode(stream.readInt()));
          stream.skip(4);
        }
        // The bus section follows all rack records, so this loop relies on the first loop having
        // already advanced the stream.
        Bus[] buses = manager.fxReturn.programIndex;
        for (int i = 0; i < desc; i += 2) {
          stream.skip(8);
          // getSlot gives each rack's first index in programIndex, and eight buses are written
          // from there; a slot of 16 fills buses 16 to 23.
          int off1 = manager.fxReturn.getSlot(i);
          int off2 = manager.fxReturn.getSlot(i + 1);
          for (int j = 0; j < 8; j++) buses[off1 + j].set(ValueCodec.decode(stream.readInt()));
          for (int j = 0; j < 8; j++) buses[off2 + j].set(ValueCodec.decode(stream.readInt()));
        }
    }
  }

  @Override public final void subscribe(int type, int... indices) {
    if (!MeterStreams.getParamAt(type)) return;
    Signal sources = root.getChild("Metering Sources");
    Connection connection = getConnection();
    try {
      // Type 1 adds the 4101 and 4102 streams, which handleMessage routes to channel and aux
      // meters.
      if (type == 1) {
        connection.transport.subscribe(sources, 4101, true, false);
        connection.transport.subscribe(sources, 4102, true, false);
      }
      // Only type 4098 goes on to the meter signal, and a null signal leaves nothing more to
      // subscribe.
      if (type != 4098) return;
      MeterSignal meter = root.getSignal();
      if (meter == null) return;
      connection.transport.subscribe(meter, 4096, 8192);
    } catch (ConnectionException ex) {
      // Failures are only printed, so callers cannot tell that a subscription failed.
      ex.printStackTrace();
    }
  }

  @Override public final void unsubscribe(int type, int... indices) {
    if (!MeterStreams.getSlot(type)) return;
    Signal sources = root.getChild("Metering Sources");
    Connection connection = getConnection();
    // Mirrors subscribe: drops the 4101/4102 pair for type 1 and the meter range for type 4098.
    if (type == 1) {
      connection.transport.unsubscribe(sources, 4101, 4101);
      connection.transport.unsubscribe(sources, 4102, 4102);
    }
    if (type == 4098) {
      MeterSignal meter = root.getSignal();
      if (meter == null) return;
      connection.transport.unsubscribe((Signal) meter, 4096, 8192);
    }
  }

  @Override public final void handleValues(Message message) {
    ByteStream stream = new ByteStream(message.data);
    // After 6 skipped bytes, one int is read for each entry in the meter's current value array, so
    // that array's length sets how many ints are consumed.
    stream.skip(6);
    float[] values = manager.fxSend.meter.getValues();
    for (int i = 0; i < values.length; i++) values[i] = decodeValue(stream.readInt());
    manager.fxSend.meter.setValues(values, null);
  }

  @Override public final void setActive(boolean active) {
    // After a successful pass the flag stays true, so later calls return at once.
    if (subscribed) return;
    Signal sources = root.getChild("Metering Sources");
    Connection connection = getConnection();
    try {
      connection.transport.subscribe(sources, 4097, true, false);
      connection.transport.subscribe(sources, 4098, true, false);
      connection.transport.subscribe(sources, 4099, true, false);
      connection.transport.subscribe(sources, 4100, true, false);
      // The flag is set only after all four subscriptions succeed; on failure it stays false and a
      // later call retries them all.
      subscribed = true;
    } catch (ConnectionException ex) {
      return;
    }
    // RTA controls are subscribed only when the settings' enabled flag is off.
    if (manager.settings.enabled) return;
    subscribeRta();
  }

  @Override public final void subscribeRta() {
    SlotBase slots = root.createRtaControls();
    Connection connection = getConnection();
    try {
      // The range runs from the RTA block's base index up to 4115, the type that handleMessage
      // passes to handleValues.
      connection.transport.subscribe(slots, slots.baseIndex(), 4115);
    } catch (ConnectionException ex) {
      ex.printStackTrace();
    }
  }
}
