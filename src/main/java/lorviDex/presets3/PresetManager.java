/*
 * Keeps the observable list of presets and turns list edits into device commands. Presets are
 * attached to this manager when added or replaced, so their labels come from formatName, which
 * maps channel and bank to a fixed name table. Sends go through the Assembler service wrapped by
 * Commands; name changes go out as a state event and are skipped offline. A listener from
 * registerListener or bind removes enabled presets when the device reports their index.
 */
package lorviDex.presets3;

import lorviDex.surface.CustomSurface;
import lorviDex.assembler.Assembler;
import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.commands.Commands;
import lorviDex.lists.ObservableList;
import lorviDex.messages.MessageFactory;
import lorviDex.options.BasicOption;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.protocol.StateEvent;
import lorviDex.records.Slot13Record;
import lorviDex.records.RecordEnvelope;
import lorviDex.state.RouteState;
import lorviDex.util.IndexUtils;

import java.util.HashSet;

@CustomSurface(name = "presets")
public class PresetManager
        extends PresetEditorBase
        implements PresetList, PresetNamer {
    /**
     * Shared with subclasses; FxPresets clears and refills it directly.
     */
    public final ObservableList<Preset> presetList;

    public PresetManager(DataSource<?> channel) {
        super(channel);
        this.presetList = new ObservableList<>();
    }

    public void clearPresets() {
        this.presetList.clear();
    }

    public final void registerListener(DataSource<?> host, Assembler table) {
        Parameter<Integer> listControl = host.parameters.createParameter(table.getListParamId(), 0);
        host.getChannel().register(listControl);
        // On each reported index, removes the first enabled preset with that index; disabled
        // presets and unmatched indices leave the list unchanged.
        listControl.addListener((ParameterListener<Integer>) (index, source) -> {
            for (Preset preset : this.presetList) {
                Preset candidate = preset;
                if (!candidate.isEnabled() || candidate.getIndex() != index) continue;
                this.presetList.removeItem(candidate);
                break;
            }
        });
    }

    /** The same as {@link #registerListener} for a family whose addresses {@code config.ParamSource} builds. */
    public final void bind(DataSource<?> host, lorviDex.config.ParamSource table) {
        Parameter<Integer> listControl = host.parameters.createParameter(table.getListParamId(), 0);
        host.getChannel().register(listControl);
        listControl.addListener((ParameterListener<Integer>) (index, source) -> {
            for (Preset preset : this.presetList) {
                if (preset.isEnabled() && preset.getIndex() == index) {
                    this.presetList.removeItem(preset);
                    break;
                }
            }
        });
    }

    @Override
    public void addPreset(Preset preset) {
        // Attached before it is stored, so getLabel works as soon as the preset is in the list.
        preset.attach(this);
        this.presetList.add(preset);
    }

    @Override
    public final void replacePreset(int index, PresetData preset) {
        preset.attach(this);
        // Same attach-then-store order as addPreset, but replaces the entry at index.
        this.presetList.set(index, preset);
    }

    @Override
    public final ObservableList<Preset> getPresetList() {
        return this.presetList;
    }

    @Override
    public final void setPresetName(int index, int channel, String name) {
        if (this.context.isOffline()) {
            return;
        }
        // The state is taken to be a RouteState; its message factory builds both the envelope and
        // the record.
        RouteState state = (RouteState) this.context.getStateSource().getState();
        MessageFactory factory = state.messages;
        RecordEnvelope field = (RecordEnvelope) factory.createField(3);
        Slot13Record record = (Slot13Record) factory.registry.create(21);
        // Index and channel are narrowed to bytes, so 200 would be stored as -56.
        record.index = (byte) index;
        record.bank = (byte) channel;
        record.name = name;
        field.record = record;
        state.send((StateEvent) field);
    }

    @Override
    public int getPresetCount() {
        // Base count of 8; FxPresets overrides it with 0.
        return 8;
    }

    @Override
    public void movePreset(Preset preset, int index) {
        this.sendPresetToSlot(preset, (byte) index);
    }

    /**
     * Enabled presets are attached to the slot and disabled ones detached, each as one wrapped
     * Assembler message on the context's channel.
     */
    public void sendPresetToSlot(Preset preset, byte index) {
        Assembler assembler = this.context.services.get(Assembler.class);
        // The assert runs only with assertions enabled; without them a missing Assembler surfaces
        // as a NullPointerException on the next call.
        assert (assembler != null);
        if (preset.isEnabled()) {
            this.context.getChannel().send(Commands.wrap(assembler.attachMessage(preset, index)));
            return;
        }
        this.context.getChannel().send(Commands.wrap(assembler.detachMessage(preset, index)));
    }

    @Override
    public final void sendPreset(Preset preset) {
        // Sends the preset itself through presetMessage, with no slot involved.
        Assembler assembler = this.context.services.get(Assembler.class);
        assert (assembler != null);
        this.context.getChannel().send(Commands.wrap(assembler.presetMessage(preset)));
    }

    @Override
    public final void updatePreset(Preset preset, int index) {
        // Same send path, passing the preset and a caller-chosen index to updateMessage.
        Assembler assembler = this.context.services.get(Assembler.class);
        assert (assembler != null);
        this.context.getChannel().send(Commands.wrap(assembler.updateMessage(preset, index)));
    }

    public final int getNextIndex(boolean byId) {
        Preset preset;
        // With byId, only enabled presets' indices go into the set IndexUtils.nextFree picks from;
        // disabled presets reserve no index.
        if (byId) {
            HashSet<Integer> seen = new HashSet<Integer>();
            for (Preset entry : this.presetList) {
                Preset candidate = entry;
                if (!candidate.isEnabled()) continue;
                seen.add(candidate.getIndex());
            }
            return IndexUtils.nextFree(seen);
        }
        if (this.presetList.isEmpty()) {
            return 0;
        }
        // Otherwise: one past the last preset that is not enabled
        int i = this.presetList.size() - 1;
        // Worked case: presets with indices 2 (disabled) then 4 (enabled) give 3, since 4 is
        // skipped; when every preset is enabled the loop ends and 0 is returned.
        while (i >= 0) {
            preset = this.presetList.get(i);
            if (!preset.isEnabled()) {
                return preset.getIndex() + 1;
            }
            --i;
        }
        return 0;
    }

    public static Option[] createProcessors() {
        return new Option[]{new BasicOption(),
                new LengthOption(16)};
    }

    public ChoiceOption<String>[] createSelectors() {
        // Six choices, for ids 1 and 3 to 7, each labelled by getPresetName with preset type 0 and
        // valued by its id; ids 8 and 13 have names but no choice here. The raw array is cast
        // unchecked to the generic type.
        return new ChoiceOption[]{
                ChoiceOption.of(this.getPresetName(1, 0), 1),
                ChoiceOption.of(this.getPresetName(3, 0), 3),
                ChoiceOption.of(this.getPresetName(4, 0), 4),
                ChoiceOption.of(this.getPresetName(5, 0), 5),
                ChoiceOption.of(this.getPresetName(6, 0), 6),
                ChoiceOption.of(this.getPresetName(7, 0), 7)};
    }

    @Override
    public final Iterable<? extends Preset> getPresetIterable() {
        return this.presetList;
    }

    @Override
    public final String formatName(PresetData preset) {
        // Channel selects the category and bank the effect type: channel 8 with bank 5 gives "SMR
        // Room", while channel 4 gives "Gate" whatever the bank.
        return this.getPresetName(preset.getChannel(), preset.getBank());
    }

    public String getPresetName(int id, int presetType) {
        // presetType matters only for id 8; ids without a case, such as 2 or 9, give "N/A".
        switch (id) {
            case 1:
                return "Channel";
            case 3:
                return "Preamp";
            case 4:
                return "Gate";
            case 5:
                return "EQ";
            case 6:
                return "GEQ";
            case 7:
                return "Comp";
            case 8:
                // Unlisted types keep their number in the text, so type 6 gives "Unknown: 6".
                switch (presetType) {
                    case 0:
                        return "Empty";
                    case 2:
                        return "SMR Classic";
                    case 3:
                        return "SMR Hall";
                    case 4:
                        return "EMT Echo";
                    case 5:
                        return "SMR Room";
                    case 7:
                        return "Flanger";
                    case 8:
                        return "Chorus";
                    case 9:
                        return "ADT";
                    case 12:
                        return "Symphonic Chorus";
                    case 13:
                        return "Beware Infra (Plugin)";
                    case 14:
                        return "Gated Verb";
                    case 16:
                        return "Phaser";
                    case 21:
                        return "DeEsser";
                    case 28:
                        return "DynEQ";
                    case 29:
                        return "Multiband Comp 3";
                    case 30:
                        return "Multiband Comp 4";
                    case 34:
                        return "BBD";
                    case 35:
                        return "Stereo tap delay";
                    case 36:
                        return "Echo";
                    default:
                        return "Unknown: " + presetType;
                }
            case 13:
                return "Quick";
            default:
                return "N/A";
        }
    }

    /**
     * Value object for one preset; every field is final except namer, which attach sets.
     */
    public static final class PresetData
            implements Preset {
        public final int index;
        public final String name;
        public final byte channel;
        public final byte bank;
        public final boolean enabled;
        /**
         * Null until attach is called; getLabel needs it set, otherwise it throws
         * NullPointerException.
         */
        private PresetNamer namer;

        public PresetData(int index, boolean enabled, byte channel, byte bank, String name) {
            this.index = index;
            this.enabled = enabled;
            this.channel = channel;
            this.bank = bank;
            this.name = name;
        }

        @Override
        public final void attach(PresetManager list) {
            this.namer = list;
        }

        @Override
        public final int getIndex() {
            return this.index;
        }

        @Override
        public final String getName() {
            return this.name;
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final int getChannel() {
            return this.channel;
        }

        @Override
        public final int getBank() {
            return this.bank;
        }

        @Override
        public final String getLabel() {
            // Delegates to the attached manager's formatName, so the label follows the name table
            // rather than the stored name.
            return this.namer.formatName(this);
        }
    }

}
