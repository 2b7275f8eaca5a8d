/*
 * Read-only view of one preset, plus attach, which links it to its manager.
 */
package lorviDex.presets3;

public interface Preset {
    int getIndex();

    String getName();

    boolean isEnabled();

    int getChannel();

    int getBank();

    String getLabel();

    void attach(PresetManager presetManager);
}
