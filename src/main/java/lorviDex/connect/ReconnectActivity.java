package lorviDex.connect;

import lorviDex.activity.Activity;
import lorviDex.activity.ActivityStack;
import lorviDex.channel6.DataSource;
import lorviDex.connection.ConnectionEvent;
import lorviDex.connection.Disconnector;
import lorviDex.connection.SyncState;
import lorviDex.context.ChannelContext;
import lorviDex.controls.ButtonWidget;
import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.home.MixingStation;
import lorviDex.mixers.FirmwareNotSupportedException;
import lorviDex.mixers.FirmwareTooNewException;
import lorviDex.mixers.FirmwareTooOldException;
import lorviDex.mixers.ModelNotSupportedException;
import lorviDex.model4.HostAdapter;
import lorviDex.network.NetworkInfo;
import lorviDex.notify.Notifier;
import lorviDex.param.ParameterListener;
import lorviDex.project2.ProjectSession;
import lorviDex.reconnect.ReconnectScreen;
import lorviDex.routing16.RouteAction;
import lorviDex.screen.BaseScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollList;
import lorviDex.session.BaseSession;
import lorviDex.session.Context;
import lorviDex.session.SessionFlags;
import lorviDex.transport.Channel;
import lorviDex.settings.MixerEntry;
import lorviDex.settings.MixerHistory;
import lorviDex.state.GameState;
import lorviDex.status.StatusReporter;
import lorviDex.style.Alignment;
import lorviDex.task.BackgroundTask;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The screen that connects to a mixer of the start screen. With an address the mixer is asked
 * there directly; without one the network is searched and the consoles found are listed to pick
 * from. The console's firmware picks the mixer data, which is built and bound to the session the
 * discovery opened to the console; then the session is opened and the mixer's start view shown.
 * The page stays the session's listener: a console that stops answering is shown to the user and
 * reconnected (or, without "Reconnect automatically", disconnected), and the connection is closed
 * when the window returns to the start screen.
 */
public class ReconnectActivity extends BaseScreen implements StatusReporter {

    private final MixerEntry entry;
    private final HostAdapter model;
    private ConnectView view;
    private DiscoveryBase discovery;
    /** The address of the mixer when it was given; null while searching. */
    private volatile InetAddress target;
    /** Set once a console was chosen; later finds are ignored. */
    private volatile boolean connecting;
    private volatile boolean connected;
    /** Set once a reported console is being opened. */
    private boolean opening;
    /** The session and data of the open mixer, once connected. */
    private BaseSession<?, ?> link;
    private DataSource<?> source;
    /** Set while a lost console is being reconnected. */
    private boolean reconnecting;
    /** Closes the connection when the window shows the start screen again (Back, Escape). */
    private final ParameterListener<Activity<?, ?, ?>> home = (page, from) -> {
        if (page instanceof MixingStation) {
            screen.activityHolder.removeListener(this.home);
            if (project().dataSource == source) {
                Disconnector.close(project());
            }
        }
    };

    public ReconnectActivity(GameState<?> state, MixerEntry entry) {
        super(state, 4);
        this.entry = entry;
        this.model = HostAdapter.create(entry.id);
    }

    @Override
    public final boolean isRestricted() {
        return false;
    }

    @Override
    public void onShow() {
        screen.setTitle("Connecting");
        screen.setSubtitle(model.getName());
        view = new ConnectView(screen);
        screen.setContent(view);
        project().worker.submit(this::startDiscovery);
    }

    @Override
    public void onHide() {
        stopDiscovery();
        if (view != null) {
            view.release();
        }
        if (connected) {
            // The mixer takes this page's place in the history, so Back from it leads to the start screen.
            final ActivityStack stack = screen.getStack();
            synchronized (stack) {
                if (!stack.entries.isEmpty() && stack.entries.peek().id == id) {
                    stack.entries.pop();
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Leaving cancels the attempt; the manager goes back to the start screen.
        connecting = true;
        stopDiscovery();
        return false;
    }

    private ProjectSession project() {
        return (ProjectSession) session;
    }

    private void startDiscovery() {
        try {
            discovery = model.createDiscovery(project().settings.toNetworkDocument());
            discovery.addListener(this);
            discovery.startListening();
            // An empty address counts as none, as at autostart: the mixer is searched for.
            if (entry.address == null || entry.address.trim().isEmpty()) {
                onStatus("Searching for mixers...", false);
                discovery.startProbing();
            } else {
                onStatus("Connecting to " + entry.address + "...", false);
                target = InetAddress.getByName(entry.address);
                discovery.onDeviceFound(new NetworkInfo(target));
            }
        } catch (Exception e) {
            // The discovery throws network errors it does not declare.
            fail(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    private void stopDiscovery() {
        stopDiscovery(true);
    }

    /** Stops searching; without reset the socket stays open for the session the discovery opened on it. */
    private void stopDiscovery(boolean reset) {
        final DiscoveryBase d = discovery;
        discovery = null;
        if (d != null) {
            d.stopListening();
            if (reset) {
                d.resetState();
            }
        }
    }

    @Override
    public void onServiceAdded(Endpoint endpoint) {
        final InetAddress address = target;
        if (address == null) {
            if (!connecting) {
                view.addEndpoint(endpoint);
            }
        } else if (endpoint.address == null || endpoint.address.equals(address)) {
            openFound(endpoint);
        }
    }

    /**
     * The discoveries of the OSC, WING, Yamaha and Qu consoles report here the console they asked
     * directly, with the session they opened to it; without a session it is a console gone.
     */
    @Override
    public void onServiceRemoved(Endpoint endpoint) {
        if (endpoint.channel instanceof BaseSession) {
            openFound(endpoint);
        } else if (view != null) {
            view.removeEndpoint(endpoint);
        }
    }

    /** The discoveries report what stops an attempt (a network error, a refused link) this way. */
    @Override
    public void onNameAdded(String message) {
        onError(message);
    }

    @Override
    public void onNameRemoved(String name) {
    }

    /** The sessions flag what ends their link (a console that stopped answering, a timeout). */
    @Override
    public void onStatus(String msg, boolean append) {
        if (append && connected) {
            lost(msg);
        } else if (view != null) {
            view.setStatus(msg, append);
        }
    }

    @Override
    public void onError(String msg) {
        if (connected) {
            Notifier.show(screen, msg, 1);
        } else {
            fail(msg);
        }
    }

    private void fail(String msg) {
        connecting = true;
        stopDiscovery();
        if (view != null) {
            view.setStatus("Connection failed: " + msg, false);
            view.showEndpoints(false);
        }
    }

    /**
     * A console picked from the list is asked directly through the discovery, which reports it
     * again, with the session it opened to it where the family has one.
     */
    private void choose(Endpoint endpoint) {
        connecting = true;
        view.showEndpoints(false);
        onStatus("Connecting to " + endpoint + "...", false);
        final DiscoveryBase d = discovery;
        if (d != null) {
            target = endpoint.address;
            d.handleRecord(endpoint);
        }
    }

    /** Opens the console the discovery reported for the address asked, once. */
    private void openFound(Endpoint endpoint) {
        synchronized (this) {
            if (opening || discovery == null) {
                return;
            }
            opening = connecting = true;
        }
        // The session the discovery opened uses its socket, which therefore stays open.
        stopDiscovery(!(endpoint.channel instanceof BaseSession));
        project().worker.submit(() -> open(endpoint));
    }

    /** Stops the session the discovery opened to the console, if it opened one. */
    private void stopSession(Endpoint endpoint) {
        if (endpoint.channel instanceof BaseSession) {
            ((BaseSession<?, ?>) endpoint.channel).stop();
        }
    }

    private void open(Endpoint endpoint) {
        final ProjectSession project = project();
        final DataSource<?> source;
        try {
            source = model.findFirmwareUpdate(endpoint);
        } catch (FirmwareTooOldException e) {
            stopSession(endpoint);
            fail("The firmware of the mixer is too old, please update it");
            return;
        } catch (FirmwareTooNewException e) {
            stopSession(endpoint);
            fail("The firmware of the mixer is newer than this app supports");
            return;
        } catch (FirmwareNotSupportedException e) {
            stopSession(endpoint);
            fail("The firmware of the mixer is not supported");
            return;
        } catch (ModelNotSupportedException e) {
            stopSession(endpoint);
            fail("Mixer model not supported: " + e.getMessage());
            return;
        }
        if (!(endpoint.channel instanceof BaseSession)) {
            fail("Connecting to this mixer is not supported in this build");
            return;
        }
        final BaseSession<?, ?> link = (BaseSession<?, ?>) endpoint.channel;
        try {
            final ChannelContext options = entry.toContext();
            options.busOptions.busProcessing = project.settings.busProcessing;
            source.load(options);
            link.setListener(this);
            link.setState(source);
            source.registry.bind(link, source);
            source.connect(new Context(new Context.Settings(false, false)));
            // The session starts: it subscribes to the console and reads every value of the data.
            link.onReset(new SessionFlags(true, false));
            final Channel sync = link.openChannel();
            if (sync != null) {
                onStatus("Synchronising...", false);
                if (!sync.run(true)) {
                    // The sync has reported its error through the session.
                    link.stop();
                    return;
                }
            }
            project.open(source, options);
        } catch (RuntimeException e) {
            link.setListener(null);
            link.stop();
            fail(e.getMessage() == null ? e.toString() : e.getMessage());
            return;
        }
        this.link = link;
        this.source = source;
        connected = true;
        screen.activityHolder.addListener(home);

        remember(project.settings.mixerHistory);

        project.eventBus.publish(ConnectionEvent.FIRST_CONNECT, source);
        project.eventBus.publish(ConnectionEvent.CONNECTED, source);
        new BackgroundTask(() -> RouteAction.applyRoute(project, screen)).post();
    }

    /**
     * The console of the open mixer stopped answering: the user is told, and with "Reconnect
     * automatically" the reconnecting screen covers the mixer until the console answers again;
     * without, the mixer is disconnected.
     */
    private void lost(String msg) {
        final ProjectSession project = project();
        synchronized (this) {
            if (reconnecting || project.dataSource != source) {
                return;
            }
            reconnecting = true;
        }
        final boolean retry = project.settings.autoRecon;
        new BackgroundTask(() -> {
            if (retry) {
                screen.setActivity(new ReconnectScreen(state));
                final Thread thread = new Thread(this::reconnect, "Reconnect");
                thread.setDaemon(true);
                thread.start();
            } else {
                Disconnector.run(screen, project);
            }
            Notifier.show(screen, msg, 1);
        }).post();
    }

    /**
     * Subscribes to the console again and reads every value of the mixer, until a read succeeds or
     * the mixer is closed; then the mixer is shown again.
     */
    private void reconnect() {
        final ProjectSession project = project();
        project.eventBus.setSyncState(SyncState.SYNCHRONIZING);
        boolean synced = false;
        while (!synced && project.dataSource == source) {
            link.onReset(new SessionFlags(true, false));
            final Channel sync = link.openChannel();
            if (sync != null) {
                sync.reset();
            }
            // A read fails when the console has not answered a value for about 10 seconds.
            synced = sync == null || sync.run(true);
        }
        if (project.dataSource != source) {
            return;
        }
        project.eventBus.setSyncState(SyncState.IDLE);
        synchronized (this) {
            reconnecting = false;
        }
        project.eventBus.publish(ConnectionEvent.RE_CONNECTED, source);
        new BackgroundTask(() -> {
            if (screen.activity instanceof ReconnectScreen) {
                screen.goBack();
            }
        }).post();
    }

    /**
     * Moves the entry to the top of the history. An entry made for this connection (quick connect,
     * autostart) is added, unless the history holds one for the same model and address already.
     */
    private void remember(MixerHistory history) {
        MixerEntry known = history.entries.contains(entry) ? entry : null;
        if (known == null) {
            for (MixerEntry e : history.entries) {
                if (e.id == entry.id && Objects.equals(e.address, entry.address)) {
                    known = e;
                    break;
                }
            }
        }
        if (known == null) {
            known = entry;
            history.add(known);
        }
        history.select(known);
    }

    /** The status text, the consoles found while searching and a button to give up. */
    final class ConnectView extends BaseWidget {
        private final LabelWidget status;
        private final ScrollList endpoints;
        private final ButtonWidget cancel;
        private final Map<String, ButtonWidget> buttons = new HashMap<>();

        ConnectView(ScreenManager screen) {
            super(screen);
            status = addChild(new LabelWidget(screen, "", Alignment.CENTER));
            status.maxLines = 4;
            endpoints = addChild(new ScrollList(screen));
            endpoints.setSpacing(Dimens.gap);
            cancel = addChild(new ButtonWidget(screen, "Cancel"));
            cancel.clickListener = id -> {
                onBackPressed();
                screen.goBack();
            };
        }

        void setStatus(String text, boolean append) {
            final String current = status.getText();
            status.setText(append && current != null && !current.isEmpty() ? current + "\n" + text : text);
        }

        void addEndpoint(Endpoint endpoint) {
            new BackgroundTask(() -> {
                final String key = key(endpoint);
                if (buttons.containsKey(key)) {
                    return;
                }
                final String address = endpoint.address == null ? "" : "\n" + endpoint.address.getHostAddress();
                final ButtonWidget button = new ButtonWidget(context, endpoint + address);
                button.clickListener = id -> {
                    if (!connecting) {
                        choose(endpoint);
                    }
                };
                buttons.put(key, button);
                endpoints.addItem(button);
                invalidate();
            }).post();
        }

        void removeEndpoint(Endpoint endpoint) {
            new BackgroundTask(() -> {
                final ButtonWidget button = buttons.remove(key(endpoint));
                if (button != null) {
                    endpoints.removeItem(button);
                    invalidate();
                }
            }).post();
        }

        /** A console is known by its name and address; the discovery reports it anew each time. */
        private String key(Endpoint endpoint) {
            return endpoint.name + "@" + endpoint.address;
        }

        void showEndpoints(boolean shown) {
            new BackgroundTask(() -> endpoints.setVisible(shown)).post();
        }

        @Override
        public void layoutChildren() {
            final float pad = Dimens.padding;
            final float statusHeight = Dimens.rowHeight * 2.0f;
            status.setBounds(x + pad, y + pad, width - 2 * pad, statusHeight);
            final float buttonTop = y + height - pad - Dimens.rowHeight;
            endpoints.setBounds(x + pad, y + pad + statusHeight + Dimens.gap, width - 2 * pad,
                    Math.max(0.0f, buttonTop - Dimens.gap - (y + pad + statusHeight + Dimens.gap)));
            endpoints.layoutChildren();
            cancel.setBounds(x + pad, buttonTop, width - 2 * pad, Dimens.rowHeight);
        }
    }
}
