package lorviDex.copy;

import lorviDex.util.BitFlags;
import lorviDex.channel6.DataSource;
import lorviDex.command.ChannelCommand;
import lorviDex.copytask.ChannelCopyTask;
import lorviDex.copytask.LibraryCopyTask;
import lorviDex.control3.ChannelDevice;
import lorviDex.control3.NameValue;
import lorviDex.control3.NamedValue;
import lorviDex.host.HostConfig;
import lorviDex.message.MessageCodec;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.request.PendingRequest;
import lorviDex.routing.Routing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Controls copying of channels and library items by sending <code>/copy</code>
 * messages. It requires that the channel to copy from was already selected.
 *
 * @see CopyChannelsCommand
 */
public final class CopyController implements ChannelDevice {
    /**
     * The tracked "/copy" parameter. newRequest wraps it so a copy can be waited on.
     */
    private final Parameter<Object> copyRequest;
    @Mode
    private int mode = CHANNEL;
    
    /**
     * -1 means no target, so isModeActive stays false until select or setTarget.
     */
    private int target = -1;
    /**
     * The context to use for writing during the operations.
     */
    public final DataSource<?> context;

    public CopyController(HostConfig hc) {
        this.context = hc;
        // The converter passes values through unchanged.
        this.copyRequest = Observables.create(hc.registry(), "/copy", null, o -> o);
        hc.registry().register(copyRequest, true);
    }

    @Override
    public final ChannelCommand createCommand(DataSource<?> controller) {
        return new CopyChannelsCommand(controller);
    }

    /**
     * Top level copy modes.
     */
    public @interface Mode {
    }

    // Consts
    /**
     * Indicates the copy mode level represents a channel range on a strip.
     */
    @Mode
    public static final int CHANNEL = 0;
    /**
     * Indicates that the copy mode level represents a scene.
     */
    @Mode
    public static final int SCENE = 2;
    /**
     * Indicates that the copy mode level represents a snippet.
     */
    @Mode
    public static final int SNIPPET = 4;
    /**
     * Indicates that the copy mode level represents an effect library item.
     */
    @Mode
    public static final int LIBFX = 7;

    /**
     * There is no copy range mode.
     */
    @Override
    public final boolean hasRange() {
        return false;
    }

    /**
     * Returns whether copying is available at all.
     */
    @Override
    public final boolean isAvailable() {
        return true;
    }

    /**
     * The top level choice items for the checkbox copy mode.
     */
    @Override
    public final NamedValue[] choices() {
        // The values are not consecutive. "DCA / Mutegrp" carries 10 while it sits in third place.
        // A new array is built on each call.
        return new NamedValue[] {
                new NameValue("Headamp", 0),
                new NameValue("Config", 1),
                new NameValue("DCA / Mutegrp", 10),
                new NameValue("Gate", 2),
                new NameValue("Dynamics", 3),
                new NameValue("PEQ", 4),
                new NameValue("Sends", 5),
        };
    }

    /**
     * Currently only, whether there are {@link Routing} controls.
     */
    @Override
    public final boolean supportsRouting() {
        // True only when the context provides a Routing service.
        return this.context.services.get(Routing.class) != null;
    }

    /**
     * Returns whether a target is set in {@link #CHANNEL} mode.
     */
    @Override
    public final boolean isChannelMode() {
        return isModeActive(CHANNEL);
    }

    /**
     * Needs both a target and a matching mode.
     */
    public final boolean isModeActive(@Mode int mode) {
        return target != -1 && this.mode == mode;
    }

    @Override
    public final void select(int strip) {
        setTarget(strip, CHANNEL);
    }

    /**
     * Returns the current channel strip this instance is referring to. <br>
     * <br>
     * This is independent of the current mode.
     * 
     * @return the channel
     */
    @Override
    public final int getTarget() {
        return target;
    }

    /**
     * Copies the current target onto the given destinations.
     *
     * @throws TimeoutException
     */
    @Override
    public final void copyTo(List<Integer> destMask, int ri) throws TimeoutException {
        // Uses the current target even when it is -1 or the mode is not CHANNEL.
        new ChannelCopyTask(this, target, destMask, ri).run();
    }

    public final void copyItem(int item) throws TimeoutException {
        final List<Integer> items = new ArrayList<>();
        items.add(item);
        final LibraryCopyTask rj;
        // Only scene, snippet and effect library modes build a task. CHANNEL mode returns without
        // sending anything.
        switch (mode) {
            case SCENE:
                rj = new LibraryCopyTask(this, "scene", target, items);
                break;
            case SNIPPET:
                rj = new LibraryCopyTask(this, "snippet", target, items);
                break;
            case LIBFX:
                rj = new LibraryCopyTask(this, "libfx", target, items);
                break;
            default:
                return;
        }
        rj.run();
    }

    /**
     * Sends a simple "copy from to" message.
     * 
     * @param definePrefix
     * @param from
     * @param to
     */
    public final void copyChannels(final String definePrefix, final int from, final int to) {
        // The payload carries "/copy", the prefix and both channel numbers.
        final byte[] payload = MessageCodec.encodeStringStringIntInt("/copy", definePrefix, from, to);
        this.context.withConnection(s -> s.send(payload));
    }

    /**
     * Sends a "copy from to" message limited to the sections set in the mask.
     * 
     * @param definePrefix
     * @param from
     * @param to
     * @param channelMask
     */
    public final void copyChannelsMasked(final String definePrefix, final int from, final int to, int channelMask) {
        // Only bits 0 to 5 of channelMask survive, each in the same position. For example
        // 0b1100_0101 becomes 0b0000_0101.
        final int mask =
                (BitFlags.isSet(channelMask, 0) ? 0b0000_0001 : 0) |
                        (BitFlags.isSet(channelMask, 1) ? 0b0000_0010 : 0) |
                        (BitFlags.isSet(channelMask, 2) ? 0b0000_0100 : 0) |
                        (BitFlags.isSet(channelMask, 3) ? 0b0000_1000 : 0) |
                        (BitFlags.isSet(channelMask, 4) ? 0b0001_0000 : 0) |
                        (BitFlags.isSet(channelMask, 5) ? 0b0010_0000 : 0);
        final byte[] payload = MessageCodec.encodeStringStringIntIntInt("/copy", definePrefix, from, to, mask);
        this.context.withConnection(s -> s.send(payload));
    }

    /**
     * Target and mode are always set together. The mode is not checked against the known
     * constants.
     */
    public final void setTarget(int strip, @Mode int mode) {
        this.target = strip;
        this.mode = mode;
    }

    /**
     * Each call returns a new request on the same "/copy" parameter.
     */
    public final PendingRequest<Object> newRequest() {
        return new PendingRequest<>(copyRequest);
    }
}
