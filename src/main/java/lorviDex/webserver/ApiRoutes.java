package lorviDex.webserver;

import lorviDex.binding.ValueConverter;
import lorviDex.channel6.DataSource;
import lorviDex.collect.ItemCollection;
import lorviDex.config.ConfigException;
import lorviDex.config.ConfigMapper;
import lorviDex.config.JsonObject;
import lorviDex.connect.ReconnectActivity;
import lorviDex.connection.SyncState;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.host.ResourceLoader;
import lorviDex.menu.Menu;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.mixers.FirmwareTooOldException;
import lorviDex.mixers.MixerBrand;
import lorviDex.mixers.ModelNotSupportedException;
import lorviDex.model.ItemModel;
import lorviDex.model.ItemProperty;
import lorviDex.model.ObservableModel;
import lorviDex.model4.HostAdapter;
import lorviDex.net.NetworkLookup;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.project.SampleLocation;
import lorviDex.project2.ProjectSession;
import lorviDex.route.RouteContext;
import lorviDex.route.RouteReply;
import lorviDex.router.Router;
import lorviDex.scope.ScopeRegistry;
import lorviDex.session.GameConfig;
import lorviDex.settings.MixerEntry;
import lorviDex.state.GameState;
import lorviDex.state.StateInfo;
import lorviDex.status.StatusReporter;
import lorviDex.strips.ChannelStrip;
import lorviDex.task.BackgroundTask;
import lorviDex.websocket.WsConnectionRegistry;
import lorviDex.ws.WsClientConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.dranevik.ms.api.web.dto.AppStateDto;
import org.dranevik.ms.api.web.dto.console.ChannelDefDto;
import org.dranevik.ms.api.web.dto.console.ConsoleInformationDto;
import org.dranevik.ms.api.web.dto.console.DataCategories;
import org.dranevik.ms.api.web.dto.console.DataDefinitions;
import org.dranevik.ms.api.web.dto.console.DataPathsDto;
import org.dranevik.ms.api.web.dto.console.ValueDto;
import org.dranevik.ms.api.web.dto.network.ConsoleConnectDto;
import org.dranevik.ms.api.web.dto.network.ConsoleListDto;
import org.dranevik.ms.api.web.dto.network.ConsoleSearchResultsDto;
import org.dranevik.ms.api.web.dto.network.StartMixerSearchDto;
import org.dranevik.ms.api.web.dto.network.StartOfflineModeDto;
import org.dranevik.ms.api.web.dto.newDtos.IdDto;
import org.dranevik.ms.api.web.dto.newDtos.IdcaReplyDto;
import org.dranevik.ms.api.web.dto.newDtos.ModifyIdcaDto;
import org.dranevik.ms.api.web.dto.newDtos.NameDto;
import org.dranevik.ms.api.web.dto.newDtos.NicsDto;
import org.dranevik.ms.api.web.dto.newDtos.SendTargetsDto;
import org.dranevik.ms.api.web.dto.newDtos.SubscribeDataDto;
import org.dranevik.ms.api.web.dto.newDtos.VersionDto;

/**
 * The routes of the web API, each a method and a path of the packets. The values of the open mixer
 * go by their path in its model ("ch.0.main.fader"): GET /console/data/get/&lt;path&gt; reads one
 * (body {"format"}: "val" as shown, "norm" 0..1), POST /console/data/set/&lt;path&gt; sets one
 * (a ValueDto), POST /console/data/subscribe and /unsubscribe (a SubscribeDataDto) start and end
 * pushing a value's changes to the client as /console/data/get/&lt;path&gt;; GET
 * /console/data/definitions, /paths and /categories describe them. GET /console/information,
 * /console/channels and /console/sendTargets describe the mixer, GET /console/idca and POST
 * /console/idca/set (an IdDto with a ModifyIdcaDto) read and change the iDCA groups. GET /app/state,
 * /app/version and /app/nics (POST: a NameDto picks the interface) give the program's state; GET
 * /app/mixers lists the mixer models and /app/mixers/current the open one; POST /app/mixers/search
 * (a StartMixerSearchDto) searches the network and GET /app/mixers/search gives what it found; POST
 * /app/mixers/connect (a ConsoleConnectDto) connects and /app/mixers/offline (a
 * StartOfflineModeDto) opens a model offline.
 */
final class ApiRoutes {
    static final String GET_VALUE = "/console/data/get/";
    static final String SET_VALUE = "/console/data/set/";
    /** How long an offline load may take before its request is answered with an error. */
    private static final long LOAD_SECONDS = 60;

    /** A route's work: the body of its reply. */
    private interface Handler {
        Object handle(RouteContext context) throws Exception;
    }

    private final GameConfig session;
    private final WsConnectionRegistry clients;
    private final ValueConverter converter = new ValueConverter();
    /** What each client subscribed to: the way to end each subscription, by format and path. */
    private final Map<WsClientConnection, Map<String, Runnable>> subscriptions = new ConcurrentHashMap<>();
    /** The search that runs, and what it found. */
    private DiscoveryBase search;
    private final List<Endpoint> found = new CopyOnWriteArrayList<>();

    ApiRoutes(GameConfig session, WsConnectionRegistry clients) {
        this.session = session;
        this.clients = clients;
    }

    void register(Router router) {
        add(router, "GET", GET_VALUE + "*", this::getValue);
        add(router, "POST", SET_VALUE + "*", this::setValue);
        add(router, "POST", "/console/data/subscribe", this::subscribe);
        add(router, "POST", "/console/data/unsubscribe", this::unsubscribe);
        add(router, "GET", "/console/data/definitions", c -> definitions());
        add(router, "GET", "/console/data/paths", c -> new DataPathsDto(source().root));
        add(router, "GET", "/console/data/categories",
                c -> new DataCategories(ScopeRegistry.getInstance().children.toArray(new ScopeRegistry[0])));
        add(router, "GET", "/console/information", c -> new ConsoleInformationDto(source()));
        add(router, "GET", "/console/channels", c -> channels());
        add(router, "GET", "/console/sendTargets", c -> new SendTargetsDto(source().choices));
        add(router, "GET", "/console/idca", c -> idcaGroups());
        add(router, "POST", "/console/idca/set", this::setIdca);
        add(router, "GET", "/app/state", c -> new AppStateDto(state()));
        add(router, "GET", "/app/version", c -> new VersionDto());
        add(router, "GET", "/app/nics", c -> new NicsDto(NetworkLookup.list(false), session.settings));
        add(router, "POST", "/app/nics", this::setNic);
        add(router, "GET", "/app/mixers", c -> mixers());
        add(router, "GET", "/app/mixers/current", c -> new ConsoleListDto.CurrentConsoleFactoryDto(source()));
        add(router, "POST", "/app/mixers/search", this::startSearch);
        add(router, "GET", "/app/mixers/search", c -> new ConsoleSearchResultsDto((ItemCollection<Endpoint>) found::iterator));
        add(router, "POST", "/app/mixers/connect", this::connect);
        add(router, "POST", "/app/mixers/offline", this::startOffline);
    }

    private static void add(Router router, String method, String path, Handler handler) {
        router.add(method, path, context -> RouteReply.of(handler.handle(context)));
    }

    /** Ends the search and every subscription. */
    void stop() {
        stopSearch();
        for (Map<String, Runnable> client : subscriptions.values()) {
            client.values().forEach(Runnable::run);
        }
        subscriptions.clear();
    }

    // Values

    private DataSource<?> source() throws IOException {
        final DataSource<?> source = session.dataSource;
        if (source == null) {
            throw new IOException("No mixer is open");
        }
        return source;
    }

    private Parameter<?> parameter(String path) throws IOException {
        final Menu node = source().root.childOrNull(path);
        if (node == null || node.getValue() == null) {
            throw new IOException("No value at " + path);
        }
        return node.getValue();
    }

    private static <T> T body(RouteContext context, T dto) throws ConfigException {
        final JsonObject body = context.getBody();
        return body == null ? dto : ConfigMapper.map(dto, body, true);
    }

    private Object getValue(RouteContext context) throws Exception {
        final String path = context.getPath().substring(GET_VALUE.length());
        final String format = body(context, new ValueDto(null, "val")).format;
        return new ValueDto(converter.toValue(parameter(path), format), format);
    }

    private Object setValue(RouteContext context) throws Exception {
        final String path = context.getPath().substring(SET_VALUE.length());
        final ValueDto value = body(context, new ValueDto(null, "val"));
        final Parameter<?> parameter = parameter(path);
        converter.fromValue(parameter, value.format, value.value);
        return new ValueDto(converter.toValue(parameter, value.format), value.format);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object subscribe(RouteContext context) throws Exception {
        final SubscribeDataDto dto = body(context, new SubscribeDataDto());
        final WsClientConnection client = clients.get(context.socket);
        final Parameter parameter = parameter(dto.path);
        final String key = dto.format + " " + dto.path;
        final ParameterListener listener = (value, source) ->
                client.sendValue(dto.path, dto.format, converter.toValue(parameter, dto.format));
        final Map<String, Runnable> own = subscriptions.computeIfAbsent(client, c -> {
            c.lifecycle.onDisconnect(() -> {
                final Map<String, Runnable> ended = subscriptions.remove(c);
                if (ended != null) {
                    ended.values().forEach(Runnable::run);
                }
            });
            return new ConcurrentHashMap<>();
        });
        final Runnable previous = own.put(key, () -> parameter.removeListener(listener));
        if (previous != null) {
            previous.run();
        }
        parameter.addListener(listener);
        // The value as it is now, as each change after it.
        listener.dataChanged(parameter.getValue(), null);
        return null;
    }

    private Object unsubscribe(RouteContext context) throws Exception {
        final SubscribeDataDto dto = body(context, new SubscribeDataDto());
        final Map<String, Runnable> own = subscriptions.get(clients.get(context.socket));
        final Runnable end = own == null ? null : own.remove(dto.format + " " + dto.path);
        if (end == null) {
            throw new IOException("Not subscribed to " + dto.path);
        }
        end.run();
        return null;
    }

    private DataDefinitions definitions() throws IOException {
        final DataDefinitions definitions = new DataDefinitions();
        addDefinitions(definitions, source().root, null);
        return definitions;
    }

    private static void addDefinitions(DataDefinitions definitions, Menu node, String path) {
        for (Menu child : node.children()) {
            final String childPath = path == null ? child.getLocalName() : path + "." + child.getLocalName();
            final Parameter<?> parameter = child.getValue();
            if (parameter != null && parameter.getValue() != null) {
                definitions.add(childPath, parameter);
            }
            addDefinitions(definitions, child, childPath);
        }
    }

    private List<ChannelDefDto> channels() throws IOException {
        final List<ChannelDefDto> channels = new ArrayList<>();
        final ChannelStrip[] strips = source().strips;
        for (int i = 0; i < strips.length; i++) {
            if (strips[i] != null && strips[i].config != null) {
                channels.add(new ChannelDefDto(i, strips[i]));
            }
        }
        return channels;
    }

    // iDCA groups: their members are channels by name, given to clients by their place in the layout.

    private ObservableModel idca() throws IOException {
        source();
        return session.model;
    }

    private IdcaReplyDto.ListDto idcaGroups() throws IOException {
        final IdcaReplyDto.ListDto list = new IdcaReplyDto.ListDto();
        final List<ItemModel> items = idca().items;
        for (int i = 0; i < items.size(); i++) {
            list.replies.add(idcaGroup(i, items.get(i)));
        }
        return list;
    }

    private IdcaReplyDto idcaGroup(int index, ItemModel group) throws IOException {
        final DataSource<?> source = source();
        final IdcaReplyDto reply = new IdcaReplyDto();
        reply.index = index;
        for (ItemProperty member : group.properties()) {
            for (ChannelStrip strip : source.strips) {
                if (strip != null && strip.target != null && member.name.equals(strip.toString())) {
                    final SampleLocation location = SampleLocation.locate(source.layout.elements, strip.target.index);
                    if (location != null) {
                        reply.members.add(location);
                    }
                    break;
                }
            }
        }
        return reply;
    }

    private Object setIdca(RouteContext context) throws Exception {
        final int id = body(context, new IdDto()).id;
        final ModifyIdcaDto members = body(context, new ModifyIdcaDto());
        final ObservableModel model = idca();
        final List<ObservableModel.GroupState> groups = model.saveState();
        if (id < 0 || id >= groups.size()) {
            throw new IOException("No iDCA group " + id);
        }
        final DataSource<?> source = source();
        final List<String> names = new ArrayList<>();
        for (SampleLocation location : members.members) {
            names.add(location.resolve(source.layout.elements, source).toString());
        }
        groups.get(id).members = names;
        model.restoreState(groups);
        return idcaGroup(id, model.items.get(id));
    }

    // The program

    private StateInfo state() {
        final DataSource<?> source = session.dataSource;
        if (source == null) {
            return new StateInfo(StateInfo.TopState.IDLE, search != null ? StateInfo.State.SEARCHING : StateInfo.State.IDLE, null);
        }
        final StateInfo.State state = session.eventBus.status.state == SyncState.SYNCHRONIZING
                ? StateInfo.State.SYNCHRONIZING : StateInfo.State.CONNECTED;
        return new StateInfo(StateInfo.TopState.CONNECTED, state, source.device.getName());
    }

    private Object setNic(RouteContext context) throws Exception {
        final String name = body(context, new NameDto()).name;
        session.settings.nic = name == null || name.isEmpty() ? null : name;
        session.settings.save(session.store.getRoot());
        return new NicsDto(NetworkLookup.list(false), session.settings);
    }

    private static ConsoleListDto mixers() {
        final ConsoleListDto list = new ConsoleListDto();
        for (MixerBrand brand : AbstractMixerModel.createBrandList().brands) {
            for (AbstractMixerModel model : brand.models) {
                list.consoles.add(new ConsoleListDto.ConsoleFactoryDto(brand.name, model));
            }
        }
        return list;
    }

    private Object startSearch(RouteContext context) throws Exception {
        final int id = body(context, new StartMixerSearchDto()).consoleId;
        stopSearch();
        final DiscoveryBase discovery = HostAdapter.create(id).createDiscovery(session.settings.toNetworkDocument());
        if (discovery == null) {
            throw new IOException("Mixers of the series " + id + " cannot be searched for");
        }
        discovery.addListener(new StatusReporter() {
            @Override
            public void onServiceAdded(Endpoint result) {
                found.add(result);
            }

            @Override
            public void onServiceRemoved(Endpoint result) {
                found.remove(result);
            }

            @Override
            public void onNameAdded(String result) {
            }

            @Override
            public void onNameRemoved(String result) {
            }

            @Override
            public void onError(String msg) {
                lorviDex.logging.Log.warn("Search", msg);
            }

            @Override
            public void onStatus(String msg, boolean append) {
            }
        });
        synchronized (this) {
            stopSearch();
            search = discovery;
            discovery.startListening();
            discovery.startProbing();
        }
        return null;
    }

    private synchronized void stopSearch() {
        if (search != null) {
            search.stopListening();
            search.resetState();
            search = null;
        }
        found.clear();
    }

    /** Connects as a mixer of the start screen's list is connected, in the main window. */
    private Object connect(RouteContext context) throws Exception {
        final ConsoleConnectDto dto = body(context, new ConsoleConnectDto());
        final GameState<?> state = project().deviceRegistry;
        if (state == null || state.host == null) {
            throw new IOException("The program has no window to connect in");
        }
        stopSearch();
        final MixerEntry entry = new MixerEntry();
        entry.id = (int) dto.consoleId;
        entry.address = dto.ip;
        entry.mixAccessIds.add(dto.mixTarget);
        // The series is set as the start screen sets it before it connects.
        final HostAdapter tool = HostAdapter.create(entry.id);
        new BackgroundTask(() -> {
            project().licenseManager.setTool(tool);
            state.host.getScreen().setActivity(new ReconnectActivity(state, entry));
        }).post();
        return null;
    }

    /** Opens a model offline as the start screen's Offline does; answers once it is open. */
    private Object startOffline(RouteContext context) throws Exception {
        final StartOfflineModeDto dto = body(context, new StartOfflineModeDto());
        // A series the catalogue does not hold is refused as an unknown model name is.
        if (AbstractMixerModel.createBrandList().findModel(dto.consoleId) == null) {
            final ModelNotSupportedException error = new ModelNotSupportedException("'" + dto.consoleId + "'");
            throw new IOException("Model not supported: " + error.getMessage());
        }
        final ProjectSession project = project();
        stopSearch();
        final CompletableFuture<String> done = new CompletableFuture<>();
        final StatusReporter.Listener listener = new StatusReporter.Listener() {
            @Override
            public void onStatus(String status, Runnable onComplete) {
            }

            @Override
            public void onEndpointFound(Endpoint endpoint, Runnable onComplete) {
            }

            @Override
            public void onEndpointLost(Endpoint endpoint, Runnable onComplete) {
            }

            @Override
            public void onFirmwareTooOld(FirmwareTooOldException error, Endpoint endpoint) {
                done.complete(error.getMessage());
            }

            @Override
            public void onModelNotSupported(ModelNotSupportedException error) {
                done.complete("Model not supported: " + error.getMessage());
            }

            @Override
            public void onError(IOException error) {
                done.complete(error.getMessage());
            }
        };
        final HostAdapter tool = HostAdapter.create(dto.consoleId);
        final String[] models = tool.getModelNames();
        // A series of one model needs none named, as on the start screen.
        final String model = dto.model != null || models.length != 1 ? dto.model : models[0];
        new BackgroundTask(() -> {
            project.licenseManager.setTool(tool);
            final ChannelContext options = new ChannelContext(false);
            options.busOptions.busProcessing = project.settings.busProcessing;
            ResourceLoader.shared.executor().execute(() -> project.dataLoader.load(tool, model, options, listener,
                    (loaded, source) -> done.complete(loaded ? null : "The model could not be loaded")));
        }).post();
        final String error = done.get(LOAD_SECONDS, TimeUnit.SECONDS);
        if (error != null) {
            throw new IOException(error);
        }
        return new ConsoleListDto.CurrentConsoleFactoryDto(source());
    }

    private ProjectSession project() {
        return (ProjectSession) session;
    }
}
