/*
 * Base for preset editors: holds the data source every subclass uses as its context and declares
 * how presets are added or replaced.
 */
package lorviDex.presets3;

import lorviDex.assembler.AssemblerChannel;
import lorviDex.channel6.DataSource;
import lorviDex.protocol.StateMessage;

public abstract class PresetEditorBase {
    /**
     * Subclasses read offline state, services and the channel from it.
     */
    protected final DataSource<?> context;

    public PresetEditorBase(DataSource<?> channel) {
        this.context = channel;
    }

    private void sendPresetMessage(int slotIndex, byte presetIndex, byte channelIndex, int bankIndex) {
        if (this.context.isOffline()) {
            return;
        }
        AssemblerChannel channel = (AssemblerChannel) this.context.getChannel();
        StateMessage message = AssemblerChannel.createMessage(slotIndex);
        message.channel = channelIndex;
        message.bank = presetIndex;
        message.value = bankIndex;
        channel.send(message);
    }

    public abstract void addPreset(Preset preset);

    public abstract void replacePreset(int index, PresetManager.PresetData preset);
}
