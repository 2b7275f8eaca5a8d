package lorviDex.model;

/**
 * An input/output module (card) of a console's rack: its name and how many mono and stereo
 * sources it offers and sends it takes. A module that offers neither still holds its slots.
 */
public class IoModule {
    private final String name;
    public final int monoSources;
    public final int stereoSources;
    public final int monoSends;
    public final int stereoSends;
    /** Slots the module takes in the rack's numbering. */
    public final int slotCount;

    public IoModule(String name, int monoSources, int stereoSources, int monoSends, int stereoSends, int slotCount) {
        this.name = name;
        this.monoSources = monoSources;
        this.stereoSources = stereoSources;
        this.monoSends = monoSends;
        this.stereoSends = stereoSends;
        this.slotCount = slotCount;
    }

    public String name() {
        return name;
    }
}
