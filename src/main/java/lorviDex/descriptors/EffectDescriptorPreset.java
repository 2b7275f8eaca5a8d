package lorviDex.descriptors;

import lorviDex.presets3.Preset;
import lorviDex.presets3.PresetManager;

/**
 * An effect offered as a preset while offline: one per effect type of a rack, labelled with the
 * effect's name. Its channel and bank are both the effect type.
 */
public final class EffectDescriptorPreset implements Preset {
    private final int index;
    private final int type;
    private final String name;

    public EffectDescriptorPreset(int index, int type, String name) {
        this.index = index;
        this.type = type;
        this.name = name;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getChannel() {
        return type;
    }

    @Override
    public int getBank() {
        return type;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public void attach(PresetManager presetManager) {
    }
}
