/*
 * Lists effect presets and routes a chosen preset into an effect slot. Online it keeps the
 * inherited list and sends attach or detach commands through the Assembler service. Offline it
 * fills the list from the first rack's descriptors and writes choices straight into the local
 * effect bank. setValue maps a bank value to a preset and passes it, with the slot number, to
 * sendPresetToSlot.
 */
package lorviDex.presets3;

import lorviDex.surface.CustomSurface;
import lorviDex.assembler.Assembler;
import lorviDex.channel6.DataSource;
import lorviDex.commands.Commands;
import lorviDex.descriptors.EffectDescriptorPreset;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectDescriptor;

@CustomSurface(name = "fxPresets")
public class FxPresets
        extends PresetManager
        implements ParamSink, PresetSource {
    private final EffectBank<?> presetData;

    public FxPresets(DataSource<?> channel) {
        super(channel);
        this.presetData = channel.effects;
        // Online, or with no effect bank, the list is left as the superclass built it.
        if (!channel.isOffline()) return;
        if (channel.effects == null) return;
        // Offline: build the list from the first rack's effect descriptors
        this.presetList.clear();
        int idx = 0;
        EffectDescriptor[] descriptors = channel.effects.racks[0].getDescriptors();
        int count = descriptors.length;
        int i = 0;
        while (i < count) {
            EffectDescriptor descriptor = descriptors[i];
            // Indices count from 0 in descriptor order, so three descriptors become presets 0, 1
            // and 2.
            EffectDescriptorPreset preset = new EffectDescriptorPreset(idx++, descriptor.type, descriptor.name);
            this.addPreset(preset);
            ++i;
        }
    }

    @Override
    public final void setValue(int param, int value) {
        for (Preset preset : this.presetList) {
            Preset candidate = preset;
            // The first preset whose bank equals value wins; with no match nothing is sent.
            if (candidate.getBank() != value) continue;
            this.sendPresetToSlot(candidate, (byte) param);
            return;
        }
    }

    @Override
    public final void sendPresetToSlot(Preset preset, byte slotIndex) {
        Assembler assembler = this.context.services.get(Assembler.class);
        assert (assembler != null);
        if (this.context.isOffline()) {
            int channel = preset.getChannel();
            // Offline, the preset's channel becomes the rack's program index and the slot then
            // reapplies its value; no command is sent.
            this.presetData.racks[slotIndex].programIndex.setValue(channel, null);
            this.presetData.slots[slotIndex].applyValue(this);
            return;
        }
        if (preset.isEnabled()) {
            this.context.getChannel().send(Commands.wrap(assembler.attachMessage(preset, slotIndex)));
            return;
        }
        this.context.getChannel().send(Commands.wrap(assembler.detachMessage(preset, slotIndex)));
    }

    @Override
    public final void movePreset(Preset preset, int index) {
        this.sendPresetToSlot(preset, (byte) index);
    }

    @Override
    public final int getPresetCount() {
        return 0;
    }
}
