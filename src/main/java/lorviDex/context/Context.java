package lorviDex.context;

import lorviDex.channel6.DataSource;
import lorviDex.app.Frame;
import lorviDex.device2.Device;
import lorviDex.gain.GainInfo;
import lorviDex.layers.LayerHost;
import lorviDex.model.ObservableModel;
import lorviDex.registry.ActionRegistry;
import lorviDex.registry.MidiRegistry;
import lorviDex.settings.GlobalSettings;

/**
 * What the app gives the parts that act on the connected mixer (actions, sections, layouts): the
 * mixer's data, the registry of actions, the app settings and the project they belong to.
 */
public interface Context {

    /** The data of the connected mixer, or null while none is connected. */
    DataSource<?> getDataSource();

    /** The registry of the actions that can be assigned (to buttons, MIDI controls, ...). */
    ActionRegistry getRegistry();

    GlobalSettings getSettings();

    /** The project (session) the context belongs to. */
    Object getProject();

    /** The App-Link service that talks to other instances of the app, or null. */
    Object getRemoteService();

    /** The IDCA groups of the connected mixer, or null while none is connected. */
    ObservableModel getModel();

    /** The layers of the main view of the connected mixer, or null while none is connected. */
    LayerHost getLayerHost();

    /** What the user has selected: the channel and the PEQ band. */
    Frame getFrame();

    /** The meter display state the meter views share (held peaks). */
    MeterEngine getMeterEngine();

    /** What the user copied in the session, by kind (such as "layout"). */
    lorviDex.clipboard.Clipboard getConfig();

    /** The value the user worked on last. */
    ValueBus getValueBus();

    /** The gain assistant (re-gain) of the session, or null where there is none. */
    default GainInfo getGainInfo() {
        return null;
    }

    /** The MIDI devices set up in the app, or null while MIDI is switched off. */
    default MidiRegistry getMidiRegistry() {
        return null;
    }

    /** The model of the connected mixer, or null while none is connected. */
    default Device getDevice() {
        final DataSource<?> source = getDataSource();
        return source == null ? null : source.device;
    }
}
