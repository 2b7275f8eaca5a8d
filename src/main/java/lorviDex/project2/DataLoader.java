package lorviDex.project2;

import lorviDex.channel6.DataSource;
import lorviDex.connection.ConnectionEvent;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.mixers.ModelNotSupportedException;
import lorviDex.routing16.RouteAction;
import lorviDex.screen.ScreenManager;
import lorviDex.session.Context;
import lorviDex.status.StatusReporter;
import lorviDex.task.BackgroundTask;

import java.io.IOException;

/**
 * Opens a mixer model without a console (offline): makes the model's data for its latest
 * firmware, loads it with the build options and opens it in the session, which then reports it
 * connected, and shows the mixer in the app window. Runs on the calling thread.
 */
public final class DataLoader {
    private final ProjectSession session;

    public DataLoader(ProjectSession session) {
        this.session = session;
    }

    /** Told when a load has ended: whether it worked, and the opened mixer data (null if not). */
    public interface Callback {
        void done(boolean loaded, DataSource<?> source);
    }

    /**
     * Loads the model with the name; failures, those of the listeners of the connect included, go
     * to the listener. Success is published on the session's event bus as a first connect and a
     * connect.
     */
    public void load(MixerModel model, String modelName, ChannelContext options, StatusReporter.Listener listener,
            Callback callback) {
        final Device device = model.findLatestFirmware(modelName);
        if (device == null) {
            listener.onModelNotSupported(new ModelNotSupportedException("'" + modelName + "'"));
            callback.done(false, null);
            return;
        }
        final DataSource<?> source;
        try {
            source = device.createInput();
            source.load(options);
            source.connect(new Context(new Context.Settings(true, false)));
            session.open(source, options);
            session.eventBus.publish(ConnectionEvent.FIRST_CONNECT, source);
            session.eventBus.publish(ConnectionEvent.CONNECTED, source);
        } catch (RuntimeException e) {
            listener.onError(new IOException(e.getMessage() == null ? e.toString() : e.getMessage(), e));
            callback.done(false, null);
            return;
        }
        if (session.deviceRegistry != null && session.deviceRegistry.host != null) {
            final ScreenManager screen = session.deviceRegistry.host.getScreen();
            new BackgroundTask(() -> RouteAction.applyRoute(session, screen)).post();
        }
        callback.done(true, source);
    }
}
