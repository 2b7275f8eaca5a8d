/*
 * Action that opens one of the device's views, with up to two numeric parameters, either locally
 * through the screen manager or remotely by sending messages to an app-link client. activate
 * resolves viewId to a display label through the tree from createNode and to a screen index
 * through indexOf. It then picks the visibility source: in app-link mode a ViewMatcher fed by the
 * first connected remote client, otherwise a ConditionalBinding on the screen index. Changes of
 * that source come back through dataChanged and are dispatched; isOn reads the source and reset
 * detaches it. applyRaw performs the open or the back navigation, or sends it to the client.
 */
package lorviDex.openactions;

import lorviDex.channel6.DataSource;
import lorviDex.remote.ClientListener;
import lorviDex.remote.RemoteClient;
import lorviDex.binding7.ConditionalBinding;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.editor.BaseEditor;
import lorviDex.effects.EffectBank;
import lorviDex.labels.OnOffText;
import lorviDex.message.MessageBuilder;
import lorviDex.message.MessageCodec;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.param.ParamNode;
import lorviDex.project2.ProjectSession;
import lorviDex.param.ParamDescriptor;
import lorviDex.track.Track;
import lorviDex.util.HexCodec;
import lorviDex.observable.Observables;
import lorviDex.viewscreen.ViewScreen;
import lorviDex.viewstate.ViewStatePresenter;

import java.util.Iterator;

public class OpenViewAction extends ViewAction implements ParameterListener {

    /** configuration */
    public String viewId;
    /**
     * paramIndex is stored under config key "param" and holds the insert, FX rack or audio track
     * choice; subIndex is stored under "paramB" and holds the FX slot. Both keep their previous
     * value when the key is missing.
     */
    public int paramIndex, subIndex;
    /**
     * Screen index resolved from viewId by indexOf in activate; it is -1 when no mapping exists.
     */
    private int viewIndex;
    protected Parameter<Boolean> visible;
    protected boolean appLinkMode;
    /** optional subscription */
    private ViewStatePresenter subscription;
    /** volatile */
    private ViewMatcher matcher;
    private String viewLabel;
    private int slotCount;

    public OpenViewAction(Context parent) {
        super("openView", parent);
    }

    /** {@inheritDoc} */
    @Override
    public final String getLabel() {
        // viewLabel is only set by activate, so the generic label is used before activation or
        // when no tree path matches viewId.
        if (viewLabel == null) {
            return "Open View";
        }
        return "Open " + viewLabel;
    }

    @Override
    public final void activate() {
        super.activate();
        if (viewId == null) {
            return;
        }

        // resolve id : label
        ParamNode node = createNode();
        String searchTag = "id";
        ParamNode views = null;
        // The first top-level child tagged "id" is the View node that createNode builds.
        for (ParamNode child : node.children) {
            if (searchTag.equals(child.tag)) {
                views = child;
                break;
            }
        }

        // The first branch whose findPath returns a non-null path for viewId supplies viewLabel.
        for (ParamNode child : views.children) {
            String path;
            if ((path = child.findPath(viewId)) != null) {
                viewLabel = path;
                break;
            }
        }
        viewIndex = indexOf(viewId);

        if (appLinkMode) {
            // register listener
            subscription = (ViewStatePresenter) host.getRemoteService();
            // When the remote service is absent, visible stays null, so isOn is false and applyRaw
            // returns false, yet the action is still set active.
            if (subscription != null) {
                matcher = new ViewMatcher(viewIndex, paramIndex, subIndex);
                subscription.addListener(matcher);
                // notify if already connected
                Iterator clients = subscription.clients.iterator();
                if (clients.hasNext()) {
                    matcher.onClientAdded((RemoteClient) clients.next());
                }
                visible = matcher;
                visible.addListener(this);
            }
        } else {
            // Watches the engine's views for screen index viewIndex, with the two parameters as
            // the expected values.
            visible = new ConditionalBinding(target.engine.views, viewIndex, new int[]{paramIndex, subIndex});
            visible.addListener(this);
        }
        setActive(true);
    }

    /** {@inheritDoc} */
    @Override
    public final void reset() {
        if (visible != null) {
            visible.removeListener(this);
        }
        // After the matcher is removed as a service listener, calling onClientUpdated with its own
        // connection drops its listener on that client's view id and clears the connection.
        if (subscription != null) {
            subscription.removeListener(matcher);
            if (matcher.connection != null) {
                matcher.onClientUpdated(matcher.connection);
            }
        }
        super.reset();
    }

    /** {@inheritDoc} */
    @Override
    public ParamNode createNode() {
        ParamNode root = ParamNode.empty();
        ParamNode views = ParamNode.of("View");
        views.tag = "id";
        root.add(views);
        ParamNode channel = ParamNode.of("Channel");
        channel.tag = "id";
        channel.filter = 1;
        ParamNode overview = ParamNode.of("Overview");
        overview.data = "chov";
        ParamNode config = ParamNode.of("Config");
        config.data = "chcfg";
        ParamNode assignment = ParamNode.of("Assignment");
        assignment.data = "chasgn";
        ParamNode gate = ParamNode.of("Gate");
        gate.data = "chgate";
        ParamNode peq = ParamNode.of("PEQ");
        peq.data = "chpeq";
        ParamNode geq = ParamNode.of("GEQ");
        geq.data = "chgeq";
        ParamNode dynamics = ParamNode.of("Dynamics");
        dynamics.data = "chdyn";
        ParamNode sends = ParamNode.of("Sends");
        sends.data = "chsnd";
        channel = channel.add(overview)
                .add(config)
                .add(assignment)
                .add(gate)
                .add(peq)
                .add(geq)
                .add(dynamics)
                .add(sends);
        DataSource dataSource = host.getDataSource();
        // The number of outputs of channel 0 sets how many Insert choices exist; they are labelled
        // from 1 but stored from 0.
        InsertEffect[] inserts = dataSource.channels[0].getOutputs();
        if (inserts.length > 0) {
            ParamNode insert = ParamNode.of("Insert");
            insert.data = "ins";
            insert.tag = "param";
            insert.filter = 1;
            channel.add(insert);
            for (int i = 0; i < inserts.length; i++) {
                insert.add(ParamNode.of(String.valueOf(i + 1)).setData(i));
            }
        }
        views.add(channel);
        ParamNode home = ParamNode.of("Home / Mixer");
        home.data = "home";
        home.filter = 1;
        views.add(home);
        ParamNode dashboard = ParamNode.of("Dashboard");
        dashboard.data = "dashboard";
        dashboard.filter = 1;
        views.add(dashboard);
        ParamNode scribbleStrip = ParamNode.of("Scribble Strip");
        scribbleStrip.data = "scblstrp";
        scribbleStrip.filter = 1;
        views.add(scribbleStrip);
        ParamNode layouts = ParamNode.of("Layouts");
        layouts.data = "layouts";
        layouts.filter = 1;
        views.add(layouts);
        ParamNode layers = ParamNode.of("Layers");
        layers.data = "layers";
        layers.filter = 1;
        views.add(layers);
        ParamNode muteGroups = ParamNode.of("Mutegroups");
        muteGroups.data = "mutegrp";
        muteGroups.filter = 1;
        views.add(muteGroups);
        ParamNode dcas = ParamNode.of("DCAs");
        dcas.data = "dcaassign";
        dcas.filter = 1;
        views.add(dcas);

        // metering
        ParamNode metering = ParamNode.of("Metering");
        metering.tag = "id";
        metering.filter = 1;
        ParamNode meteringIo = ParamNode.of("I/O");
        meteringIo.data = "meteringIo";
        meteringIo.filter = 1;
        metering.add(meteringIo);
        ParamNode meteringCh = ParamNode.of("Channels");
        meteringCh.data = "meteringCh";
        meteringCh.filter = 1;
        metering.add(meteringCh);
        ParamNode meteringRta = ParamNode.of("RTA");
        meteringRta.data = "meteringRta";
        meteringRta.filter = 1;
        metering.add(meteringRta);
        views.add(metering);

        addAudioNode(views);

        // console setup
        ParamNode console = ParamNode.of("Console Setup");
        console.tag = "id";
        console.filter = 1;

        // Console Setup entries come from the editor view's parameters. Descriptors without a key
        // are skipped, and indexOf maps a chosen key back to that descriptor's id.
        BaseEditor configs = (BaseEditor) ((ProjectSession) host.getProject()).deviceRegistry.getEditor();
        for (ParamDescriptor ctl : configs.view.createParams()) {
            if (ctl.key == null) {
                continue;
            }
            ParamNode params = ParamNode.of(ctl.label);
            params.data = ctl.key;
            params.filter = 1;
            console.add(params);
        }
        if (console.children.size() != 0) {
            views.add(console);
        }

        if (dataSource.effects != null) {
            // fx
            ParamNode fxov = ParamNode.of("FX Racks");
            fxov.data = "fxov";
            fxov.filter = 1;
            views.add(fxov);
            // specific
            ParamNode fx = ParamNode.of("FX");
            fx.tag = "param";
            fx.data = "fx";
            fx.filter = 1;
            int index = 0;
            EffectBank effects = dataSource.effects;
            // Each rack node gets slotCount Slot children. Example: 2 racks and 3 slots give FX 1
            // and FX 2 with data 0 and 1, each holding Slot 1 to Slot 3 with data 0 to 2.
            slotCount = effects.getSlotCount();

            for (int i = 0; i < effects.getRackCount(); i++) {
                String effectName = effects.slots[i].getName();
                ParamNode item = ParamNode.of("FX " + (i + 1) + " " + effectName);
                item.tag = "paramB";
                item = item.setData(index++);
                fx.add(item);
                if (slotCount > 0) {
                    for (int j = 0; j < slotCount; j++) {
                        item.add(ParamNode.of("Slot " + (j + 1))
                                .setData(j));
                    }
                }
            }
            views.add(fx);
        }
        // Sorting runs after all groups are added; the app-link pair is added to root afterwards,
        // outside the sorted View list.
        views.sortChildren();
        root.add(ParamNode.ofPair("Open via App-Link", "appLink"));
        return root;
    }

    protected void addAudioNode(ParamNode parent) {
        DataSource dataSource = host.getDataSource();
        // No Audio Player group is added when the data source has no tracks; otherwise each track
        // becomes a choice stored by its position.
        if (dataSource.tracks.length == 0) {
            return;
        }
        // audio
        ParamNode audio = ParamNode.of("Audio Player");
        audio.data = "audioPlayer";
        audio.tag = "param";
        audio.filter = 1;
        int i = 0;
        for (Track track : dataSource.tracks) {
            audio.add(ParamNode.of(track.getName()).setData(i++));
        }
        parent.add(audio);
    }

    /** {@inheritDoc} */
    @Override
    public final String getValueText() {
        return OnOffText.of(isOn());
    }

    /** {@inheritDoc} */
    @Override
    public final void readConfig(JsonObject node) {
        // Writes the fields into node under the keys the tree nodes are tagged with, plus
        // "appLink".
        node.putString("id", viewId);
        node.putInt("param", paramIndex);
        node.putInt("paramB", subIndex);
        node.put("appLink", appLinkMode);
    }

    /** {@inheritDoc} */
    @Override
    public void writeConfig(JsonObject node) {
        // A missing "id" falls back to "home", and a null or "sidebars" id is replaced by
        // "layouts", so viewId is never null after this method.
        viewId = node.getString("id", "home");
        paramIndex = node.getInt("param", paramIndex);
        subIndex = node.getInt("paramB", subIndex);
        appLinkMode = node.getBoolean("appLink", false);

        // legacy
        if (viewId == null || viewId.equals("sidebars")) {
            viewId = "layouts";
        }
    }

    /* Action */
    @Override
    public final boolean isOn() {
        return (visible != null && visible.getValue().booleanValue());
    }

    /** {@inheritDoc} */
    @Override
    public final boolean applyRaw(boolean isOn, Object src) {
        if (target == null || visible == null) {
            return false;
        }
        if (isOn) {
            // This local shadows the field and holds the screen index, which both the message and
            // getActivity use.
            int viewId = viewIndex;
            if (appLinkMode) {
                ViewMatcher link = matcher;
                int param1 = paramIndex;
                int param2 = subIndex;
                // Without a connected client there is no one to send to, so the request fails.
                if (link.connection == null) {
                    return false;
                }
                MessageBuilder mb;
                (mb = new MessageBuilder()).begin("/action/view/open");
                mb.addInt(viewId);
                mb.addInt(param1);
                mb.addInt(param2);
                link.connection.sendPacket(mb.build());
            } else {
                ViewScreen stored = (ViewScreen) target.getActivity(viewId);
                if (stored == null) {
                    return false;
                }
                stored.setParams(paramIndex, subIndex);
                target.setActivity(stored);
            }
        } else {
            // exit current
            if (isOn()
                    && !"home".equals(viewId)) {
                if (appLinkMode) {
                    ViewMatcher link = matcher;
                    if (link == null) {
                        return true;
                    }
                    if (link.connection != null) {
                        // The back message carries the matcher's targetId, the same screen index
                        // that the open message sent.
                        link.connection.sendPacket(MessageCodec.encodeStringInt("/action/view/back", link.targetId));
                    }
                } else {
                    // Locally the shown state is cleared on the binding itself; the screen manager
                    // is not called here.
                    visible.setValue(Boolean.FALSE, this);
                }
            }
        }
        return true;
    }

    /**
     * @return index / -1
     */
    public int indexOf(String id) {
        // Fixed ids map straight to screen indices; for example, "chpeq" gives 11 and "home" gives
        // 6.
        switch (id) {
            case "home":
                return 6;
            case "meteringCh":
                return 7;
            case "chov":
                return 8;
            case "chcfg":
                return 9;
            case "chdyn":
                return 12;
            case "chpeq":
                return 11;
            case "chgeq":
                return 40;
            case "chgate":
                return 10;
            case "chasgn":
                return 69;
            case "ins":
                return 68;
            case "chsnd":
                return 13;
            case "meteringRta":
                return 23;
            case "scblstrp":
                return 24;
            case "meteringIo":
                return 51;
            case "audioPlayer":
                return 67;
            case "layouts":
                return 31;
            case "layers":
                return 19;
            case "mutegrp":
                return 27;
            case "dcaassign":
                return 28;
            case "fxov":
                return 25;
            case "fx":
                return 26;
            case "dashboard":
                return 38;
        }
        // console setup screens
        if (target == null) {
            return -1;
        }
        for (ParamDescriptor ctl : configs.view.createParams()) {
            if (id.equals(ctl.key)) {
                return ctl.id;
            }
        }
        return -1;

    }

    @Override
    public void dataChanged(Object value, Object src) {
        Boolean newValue = (Boolean) value;

        // navigate back
        dispatch(true, true, src, 0);
    }

    /**
     * Boolean observable that is true while the held client's reported view matches targetId and
     * the expected parameters; it listens to that client's viewId parameter.
     */
    static final class ViewMatcher extends Observables<Boolean> implements ParameterListener, ClientListener {

        RemoteClient connection;
        final int targetId;
        private final int[] expected;

        protected ViewMatcher(int targetId, int... expectedIndex) {
            super(Boolean.FALSE);
            this.targetId = targetId;
            this.expected = expectedIndex;
        }

        /* connection */
        @Override
        public final void onClientAdded(RemoteClient client) {
            // Holds at most one client; further added clients are ignored until onClientUpdated
            // releases the current one.
            if (connection != null) {
                return;
            }
            connection = client;
            client.viewId.addListener(this);
        }

        @Override
        public final void onClientUpdated(RemoteClient client) {
            // Only the held client releases the matcher; updates for any other client are ignored.
            if (connection == client) {
                connection.viewId.removeListener(this);
                connection = null;
            }
        }

        @Override
        public final void onClientRemoved(RemoteClient client) {
        }

        /* updates */
        @Override
        public final void dataChanged(Object value, Object src) {
            String viewId = (String) value;
            // extract
            int[] viewArgs;
            // The value may list several views separated by commas; the first part whose first int
            // equals targetId decides the result.
            for (String part : viewId.split(",")) {
                viewArgs = HexCodec.splitInts(part, ';');
                if (this.targetId == viewArgs[0]) {
                    // match
                    // compare params
                    int matchSize = Math.min(viewArgs.length - 1, expected.length);
                    if (matchSize > 0) {
                        for (int i = 0; i < matchSize; i++) {
                            if (viewArgs[i + 1] != expected[i]) {
                                setValue(Boolean.FALSE, this);
                                return;
                            }
                        }
                    }
                    setValue(Boolean.TRUE, this);
                    return;
                }
            }
            // No part names targetId, so the view is reported as not shown.
            setValue(Boolean.FALSE, this);
        }
    }
}
