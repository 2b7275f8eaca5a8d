package lorviDex.devicestate;

import lorviDex.channel6.DataSource;
import lorviDex.command.ChannelCommand;
import lorviDex.control3.ChannelDevice;
import lorviDex.control3.NamedValue;

import java.util.List;

/**
 * Stand-in: the channel clipboard of a console of the {@code routing6.EffectProcessor} family.
 * Which sections of a channel it copies and the messages that copy or move a channel are not
 * known to this build, so it offers no sections and copying or moving fails with a "not supported
 * in this build" error.
 */
public final class DeviceState implements ChannelDevice {
    private static final String NOT_SUPPORTED = "Copying channels is not supported for this console in this build";

    /** Whether the clipboard can be used. */
    public boolean enabled;
    private int target = -1;

    public DeviceState(DataSource<?> source) {
    }

    @Override
    public ChannelCommand createCommand(DataSource<?> context) {
        return (from, to) -> {
            throw new UnsupportedOperationException(NOT_SUPPORTED);
        };
    }

    @Override
    public boolean hasRange() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return this.enabled;
    }

    @Override
    public NamedValue[] choices() {
        return new NamedValue[0];
    }

    @Override
    public boolean supportsRouting() {
        return false;
    }

    @Override
    public boolean isChannelMode() {
        return this.target != -1;
    }

    @Override
    public void select(int strip) {
        this.target = strip;
    }

    @Override
    public int getTarget() {
        return this.target;
    }

    @Override
    public void copyTo(List<Integer> targets, int mask) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }
}
