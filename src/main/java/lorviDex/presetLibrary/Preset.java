package lorviDex.presetLibrary;

/**
 * A channel preset of a mixer's library: its id, its name, the scope it covers and whether the
 * user stored it or it came with the mixer.
 */
public final class Preset {
    private final int id;
    private final String name;
    private final String scope;
    private final boolean userPreset;

    public Preset(int id, String name, String scope, boolean userPreset) {
        this.id = id;
        this.name = name;
        this.scope = scope;
        this.userPreset = userPreset;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScope() {
        return scope;
    }

    public boolean isUserPreset() {
        return userPreset;
    }

    @Override
    public String toString() {
        return name;
    }
}
