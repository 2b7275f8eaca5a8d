/*
 * Builds the outgoing draw and strip data for an effect processor, with lifecycle and input hooks
 * on a BaseFactory. init resets the buffer, refreshes both preset services and queues a state
 * request. Unless the channel context is active with exactly one queued item, it also queues a
 * created message and registers eight color commands. onData, onRequest and onMessage each
 * serialise channel strips through a StripWriter, choosing the strip and leading bytes from the
 * incoming data. The ready flag set in init lets onData flush pending output afterwards.
 */
package lorviDex.render2;

import lorviDex.protocol.StateEvent;
import lorviDex.state.StateRequest;
import lorviDex.buffer.ReaderContext;
import lorviDex.messaging.Packet;
import lorviDex.records.RouteSettings;
import lorviDex.assembler.BaseFactory;
import lorviDex.colors.ColorCommands;
import lorviDex.routing6.EffectProcessor;
import lorviDex.presets.PresetsDevice;
import lorviDex.presets.FxPresets;
import lorviDex.messages.HeaderRecord;
import lorviDex.messages.MessageFactory;
import lorviDex.state.RouteState;
import lorviDex.strips.ChannelStrip;
import lorviDex.context.ChannelContext;
import lorviDex.control.ControlRegistry;

import java.nio.charset.StandardCharsets;

public final class DrawCommandFactory
    extends BaseFactory<EffectProcessor>
{
    /**
     * Set by init when the channel context is active and its queue holds exactly one entry; when
     * true, init stops right after queuing the state request.
     */
    private boolean skip;


    public DrawCommandFactory( RouteState bus ) {
        super( bus );
    }


    @Override
    public final void init() {
        // Once ready is true, every later onData call ends with flushPending.
        ready = true;
        buffer.reset();

        processor.services.get(PresetsDevice.class).refresh();
        processor.services.get(FxPresets.class).refresh();

        MessageFactory f = queue.factory;

        queue.add((StateEvent) new StateRequest());

        ChannelContext ctx = processor.context;
        skip = ctx.active && ctx.queue.size() == 1;

        if( skip ) {
            return;
        }

        // Reached only when skip is false, so the created message is always queued after the state
        // request.
        queue.add(f.create( 2 ));

        ControlRegistry cRegistry = processor.getRegistry();
        // Eight colors are registered in this order: three built with 255, 255, 65535 and five
        // with all zeros, each with a different first argument.
        cRegistry.add(
            ColorCommands.of( processor.colors.createColor(1066,255, 255, 65535) ));
        cRegistry.add(
            ColorCommands.of( processor.colors.createColor(1064,255, 255, 65535) ));
        cRegistry.add(
            ColorCommands.of( processor.colors.createColor(1062,255, 255, 65535) ));
        cRegistry.add(
            ColorCommands.of( processor.colors.createColor(538,0, 0, 0) ));
        cRegistry.add(
            ColorCommands.of( processor.colors.createColor(542,0, 0, 0) ));
        cRegistry.add(
            ColorCommands.of( processor.colors.createColor(7956,0, 0, 0) ));
        cRegistry.add(
            ColorCommands.of( processor.colors.createColor(5405,0, 0, 0) ));
        cRegistry.add(
            ColorCommands.of( processor.colors.createColor(5661,0, 0, 0) ));
    }


    @Override
    public final void onData( byte[] data ) {
        this.buffer.flush();

        // Data of 100 bytes or fewer is not parsed as strips, but the buffer is still flushed and
        // pending output still goes out.
        if( data.length > 100 )
        {
            new StripWriter(new ReaderContext(data), processor).write();
        }

        if( ready ) flushPending();
    }


    @Override
    public final void onRequest( HeaderRecord data ) {
        // The header's version field picks the strip; if no strip matches, nothing is written to
        // the header's writer.
        ChannelStrip t = processor.findStrip( data.version );
        if( t == null ) {
            return;
        }

        ReaderContext ctx = data.newWriter();
        StripWriter stream = new StripWriter(ctx, processor);
        stream.write(t);
    }


    @Override
    public final void onMessage( Packet message ) {
        ReaderContext ctx = new ReaderContext(message.data);

        ChannelStrip s;
        byte index;
        // Type 10 writes byte 42 and then the raw value. Types 1, 3 to 8 and 15 write a 16-length
        // ASCII string and byte 30 before finding the strip, so those bytes stay written even when
        // the index is unknown. Type 13 looks the strip up first and writes nothing for an unknown
        // index. All other types are ignored.
        if( message.type == 10 )
        {
            ctx.writeByte(42);
            new StripWriter(ctx, processor).write(message.value);
        }
        else
        if( message.type == 1
            || message.type == 3
            || message.type == 4
            || message.type == 5
            || message.type == 6
            || message.type == 7
            || message.type == 8
            || message.type == 15 )
        {
            index = message.value;
            ctx.writeString( 16, StandardCharsets.US_ASCII );
            ctx.writeByte( 30 );
            s = processor.findStrip(index);

            if( s == null ) {
                return;
            }

            new StripWriter(ctx, processor).write(s);
        }
        else
        if( message.type == 13 )
        {
            index = message.value;

            s = processor.findStrip(index);

            if( s == null ) {
                return;
            }

            ctx.writeString( 16, StandardCharsets.US_ASCII );
            ctx.writeByte( 30 );
            StripWriter streamWriter = new StripWriter(ctx, processor);
            streamWriter.write(s);
        }
    }


    @Override
    public final void onEvent( RouteSettings event ) {

    }
}
