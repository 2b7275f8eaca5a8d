package lorviDex.device;

import lorviDex.channel6.MixerBase;
import lorviDex.device2.Device;
import lorviDex.model.MixerModel;
import lorviDex.state.SettingEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data of an Allen &amp; Heath Qu mixer: besides the strips and values, the setup entries the
 * console reports (by key), and whether the model is one of the limited ones that answer only the
 * first queries of a connection. The Qu's own pages (the dSnake routing) reach it as the open
 * {@link MixerModel}.
 */
public abstract class MixerDevice extends MixerModel<MixerBase> {
    /** The console's setup entries by key. */
    public final Map<String, SettingEntry> config = new ConcurrentHashMap<>();
    /** Whether the console answers only the basic queries. */
    protected boolean limited;

    protected MixerDevice(Device device) {
        super(device);
    }

    public boolean isLimited() {
        return limited;
    }
}
