package lorviDex.info;

/**
 * The id and display name of a part of the project that keeps its own file (layers, layouts ...).
 */
public final class ModuleInfo {
    public final int id;
    public final String name;

    public ModuleInfo(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
