/*
 * Moves one channel to another position by shifting the channels in between. execute disables the
 * master of every channel in the range and snapshots the source's fader, pan, mute, mode and type.
 * It then sends chMove on the last bus and copies each in-between channel one slot toward the
 * source's old position. Finally it routes the last bus to the destination slot and writes the
 * snapshot there. Each per-channel step is followed by an 18 ms sleep, and interrupts during those
 * sleeps are ignored.
 */
package lorviDex.copy;

import lorviDex.bus.BusChannel;
import lorviDex.channel6.DataSource;
import lorviDex.command.ChannelCommand;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.routing.Bus;
import lorviDex.routing.Routing;
import lorviDex.waiting.Waitable;

import java.util.concurrent.TimeoutException;

public final class CopyChannelsCommand implements ChannelCommand {

    /**
     * Holds the source values read before the shifting overwrites that slot, together with a
     * writer used to put them back.
     */
    static final class ChannelSnapshot {
        int pan;
        int fader;
        boolean mute;
        int channelMode;
        int channelType;

        final Waitable writer;

        ChannelSnapshot(DataSource<?> context) {
            this.writer = context.writer();
        }
    }

    private final DataSource<?> context;
    private final CopyController copyController;
    private final Routing routing;

    public CopyChannelsCommand(DataSource<?> context) {
        this.context = context;
        this.copyController = (CopyController) context.channelDevice;
        this.routing = context.services.get(Routing.class);
    }

    @Override
    public final void execute(int from, int to) throws TimeoutException {
        // Always the last bus; an empty bus array would make this index -1 and throw.
        final int lastBus = routing.buses.length - 1;
        final Bus bus = routing.buses[lastBus];
        final int max = Math.max(from, to);
        final int min = Math.min(from, to);
        // disable all reflections
        for (int i = min; i <= max; i++) {
            // The change is tagged with this command as its source; this method never sets enabled
            // back to true.
            context.channels[i].master.enabled.set(Boolean.FALSE, this);
            try {
                Thread.sleep(18);
            } catch (InterruptedException e) {
                
            }
        }
        // save selected channel info
        final ChannelSnapshot orig = new ChannelSnapshot(context);
        {
            final BusChannel st = context.channels[from];
            orig.fader = st.mix.fader.get();
            orig.pan = st.mix.pan.get();
            final InsertEffect ieff = st.insert;
            orig.mute = ieff.mute.get();
            orig.channelMode = ieff.mode.get();
            orig.channelType = ieff.type.get();
        }
        // Sent only after the snapshot, so the source values are captured first.
        routing.sendCommand(bus, "chMove", from);
        if (from < to) {
            // shift the channels between source and target down by one
            for (int i = min + 1; i < max; i++) {
                copyChannel(i, i - 1);
                try {
                    Thread.sleep(18);
                } catch (InterruptedException e) {
                    
                }
            }
            // The mask has its low six bits set, the same mask copyChannel passes.
            routing.route(bus, to - 1, 0b0011_1111);
            {
                final BusChannel st = context.channels[to - 1];
                orig.writer.write(st.mix.fader, Integer.valueOf(orig.fader));
                
                orig.writer.write(st.mix.pan, Integer.valueOf(orig.pan));
                final InsertEffect ieff = st.insert;
                orig.writer.write(ieff.mute, Boolean.valueOf(orig.mute));
                
                orig.writer.write(ieff.mode, Integer.valueOf(orig.channelMode));
                
                orig.writer.write(ieff.type, Integer.valueOf(orig.channelType));
                
            }
        } else { // from > to
            // shift the channels between target and source up by one
            for (int i = max - 1; i >= min; i--) {
                copyChannel(i, i + 1);
                try {
                    Thread.sleep(18);
                } catch (InterruptedException e) {
                    // This is the last statement in the loop body, so it behaves the same as
                    // falling through.
                    continue;
                }
            }
            routing.route(bus, to, 0b0011_1111);
            {
                final BusChannel st = context.channels[to];
                
                orig.writer.write(st.mix.fader, Integer.valueOf(orig.fader));
                
                orig.writer.write(st.mix.pan, Integer.valueOf(orig.pan));
                final InsertEffect ieff = st.insert;
                orig.writer.write(ieff.mute, Boolean.valueOf(orig.mute));
                
                orig.writer.write(ieff.mode, Integer.valueOf(orig.channelMode));
                
                orig.writer.write(ieff.type, Integer.valueOf(orig.channelType));
                
            }
        }
    }

    /**
     * Copies all values from the strip <code>from</code> onto the strip
     * <code>to</code>.
     *
     * @param from number of the channel to copy from
     * @param to   number of the channel to copy to
     */
    private void copyChannel(final int from, final int to) throws TimeoutException {
        // The masked copy runs inside a pending request on the copy parameter; a TimeoutException
        // propagates. Fader and pan are then written separately from the source's current values,
        // and an interrupt during those writes is swallowed.
        this.copyController.newRequest().run(() -> this.copyController.copyChannelsMasked("channel", from, to, 0b0011_1111));
        final BusChannel dst = context.channels[to];
        final BusChannel src = context.channels[from];
        
        Waitable v = context.writer();
        try {
            v.write(dst.mix.fader, src.mix.fader.get());
            v.write(dst.mix.pan, src.mix.pan.get());
        } catch (InterruptedException e) {
            
        }
    }

}
