package lorviDex.device;

/**
 * A MIDI port as the system lists it: the name shown to the user and the identifier of the
 * hardware it belongs to, which the input and the output of one device share.
 */
public class DeviceInfo implements Comparable<DeviceInfo> {
    public final String name;
    public final String identifier;

    public DeviceInfo(String name, String identifier) {
        this.name = name;
        this.identifier = identifier != null ? identifier : name;
    }

    @Override
    public int compareTo(DeviceInfo other) {
        return this.name.compareToIgnoreCase(other.name);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
