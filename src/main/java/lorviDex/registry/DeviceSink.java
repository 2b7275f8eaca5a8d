package lorviDex.registry;

import lorviDex.app.Frame;
import lorviDex.channel6.DataSource;
import lorviDex.clipboard.Clipboard;
import lorviDex.context.MeterEngine;
import lorviDex.context.ValueBus;
import lorviDex.gain.GainInfo;
import lorviDex.layers.LayerHost;
import lorviDex.layers.LayerModel;
import lorviDex.mixer.ControlSink;
import lorviDex.model.ObservableModel;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.settings.GlobalSettings;
import lorviDex.ui.DeviceContext;

/**
 * What the controls of one MIDI device act on: the app's context, seen through the device's own
 * layer, which starts the device's faders at its channel offset and shows the sends of its own
 * sends-on-fader bus when it has one. The device's actions are made for this context.
 */
public final class DeviceSink implements ControlSink {
    private final MidiRegistry owner;
    private final DeviceContext device;
    private LayerHost appLayers;
    private DeviceLayers layers;
    private ActionRegistry appActions;
    private ActionRegistry actions;

    public DeviceSink(MidiRegistry owner, DeviceContext device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public DataSource<?> getDataSource() {
        return owner.app.getDataSource();
    }

    /** The device's actions, made again when the app has made new ones (another mixer was opened). */
    @Override
    public synchronized ActionRegistry getRegistry() {
        final ActionRegistry current = owner.app.getRegistry();
        if (current != appActions) {
            appActions = current;
            actions = current == null ? null : owner.actions.apply(this);
        }
        return actions;
    }

    @Override
    public GlobalSettings getSettings() {
        return owner.app.getSettings();
    }

    @Override
    public Object getProject() {
        return owner.app.getProject();
    }

    @Override
    public Object getRemoteService() {
        return owner.app.getRemoteService();
    }

    @Override
    public ObservableModel getModel() {
        return owner.app.getModel();
    }

    @Override
    public synchronized LayerHost getLayerHost() {
        final LayerHost current = owner.app.getLayerHost();
        if (current == null) {
            return null;
        }
        if (current != appLayers) {
            appLayers = current;
            layers = new DeviceLayers(current);
        }
        layers.update();
        return layers;
    }

    @Override
    public Frame getFrame() {
        return owner.app.getFrame();
    }

    @Override
    public MeterEngine getMeterEngine() {
        return owner.app.getMeterEngine();
    }

    @Override
    public Clipboard getConfig() {
        return owner.app.getConfig();
    }

    @Override
    public ValueBus getValueBus() {
        return owner.app.getValueBus();
    }

    @Override
    public GainInfo getGainInfo() {
        return owner.app.getGainInfo();
    }

    @Override
    public MidiRegistry getMidiRegistry() {
        return owner;
    }

    /** The app's layers with the device's channel offset and sends-on-fader bus. */
    private final class DeviceLayers extends LayerModel {
        private final Parameter<Integer> sofIndex = Observables.create(-1);
        private final Parameter<Boolean> sofEnabled = Observables.create(Boolean.TRUE);
        private int offset;

        DeviceLayers(LayerHost host) {
            super(host);
        }

        void update() {
            if (offset != device.getChannel()) {
                offset = device.getChannel();
                channels.setOffset(offset);
            }
            if (device.sofSource >= 0 && sofIndex.getValue() != device.sofSource) {
                sofIndex.setValue(device.sofSource, this);
            }
        }

        /** A device that follows the app (a negative source) shares the app's bus. */
        @Override
        public Parameter<Integer> getSofIndexSetting() {
            return device.sofSource < 0 ? super.getSofIndexSetting() : sofIndex;
        }

        @Override
        public Parameter<Boolean> getSofEnabledSetting() {
            return device.sofSource < 0 ? super.getSofEnabledSetting() : sofEnabled;
        }
    }
}
