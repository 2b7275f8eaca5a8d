/*
 * A remote presenter for a ProjectSession. sendState binds to the session's view registry and
 * publishes a view-id string at "/state/view/id" before the base state. handleControl adds
 * "/action/view/open", which takes an activity id plus width and height, and "/action/view/back",
 * which takes a drawable id. Both rely on fields set by sendState, so sendState must run first.
 * ViewIdStateProvider rebuilds the published string whenever an activity changes or a refresh is
 * requested. removeClient cancels any smoothers pending for a client before delegating.
 */
package lorviDex.viewstate;

import lorviDex.screen.Screen;
import lorviDex.activity.Activity;
import lorviDex.link.Smoother;
import lorviDex.binding7.ManagedBinding;
import lorviDex.bind.Bound;
import lorviDex.screen.ScreenManager;
import lorviDex.message.Message;
import lorviDex.project2.ProjectSession;
import lorviDex.remote.RemoteClient;
import lorviDex.remote.RemoteDevice;
import lorviDex.settings.GlobalSettings;
import lorviDex.windows.Host;
import lorviDex.windows.ViewRegistry;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ViewStatePresenter extends RemoteDevice<ProjectSession> {
    private final Map<RemoteClient, List<Smoother<?>>> pendingCallbacks = new HashMap<>();
    @Bound
    private ViewRegistry viewRegistry;
    @Bound
    private ScreenManager viewModelRegistry;

    public ViewStatePresenter(GlobalSettings gs, ProjectSession par) {
        super(gs, par);
    }

    @Override
    public final void sendState() {
        // These fields are refreshed on every sendState, which keeps them pointing at the
        // session's current registry.
        viewRegistry = device.deviceRegistry.views;
        viewModelRegistry = device.deviceRegistry.views.getManager();
        sendString(new ViewIdStateProvider(viewRegistry), "/state/view/id");
        super.sendState();
    }

    @Override
    public final boolean handleControl(Message m, InetAddress ia) {
        // Base handling takes precedence; only messages it declines reach the view paths.
        if (super.handleControl(m, ia)) return true;
        if ("/action/view/open".equals(m.path)) {
            // A message with the wrong argument count is consumed but ignored.
            if (m.args.length != 3) return true;
            int id = (int) m.args[0];
            // The activity must be a Screen; an unknown id yields null and the message is still
            // consumed.
            Activity<?,?,?> vm = (Screen) viewModelRegistry.getActivity(id);

            if (vm != null) {
                if (m.args.length >= 3) {
                    int width = (int) m.args[1];
                    int height = (int) m.args[2];

                    vm.resize(width, height);
                }
                viewRegistry.open(vm);
            }
            return true;
        } else if ("/action/view/back".equals(m.path)) {
            // The drawable id comes from m.value. An unknown window is consumed silently.
            int drawableId = (int) m.value;

            Host w = viewRegistry.findWindow(drawableId);
            if (w == null)
                return true;
            w.getNavigator().back();
            return true;
        }

        return false;
    }

    /**
     * Publishes each open activity as "id;drawableId;...;," entries.
     */
    public static final class ViewIdStateProvider extends ManagedBinding<String> {
        public ViewIdStateProvider(ViewRegistry sdl) {
            super(sdl, "");
        }

        @Override
        public final void update() {
            // While detached, the previously published value stays unchanged.
            if (!host.isAttached()) return;

            Activity<?,?,?>[] wms = host.getActivities();
            StringBuilder str = new StringBuilder();
            // Null slots are skipped. For example, activity 3 with drawables 7 and 8 followed by
            // activity 5 with none gives "3;7;8;,5;,".
            for (int i = 0; i < wms.length; i++) {
                Activity<?,?,?> wm = wms[i];
                if (wm == null) continue;
                int[] dids = wm.getDrawableIds();
                str.append(wm.id).append(';');
                for (int did : dids) {
                    str.append(did).append(';');
                }
                str.append(',');
            }
            set(str.toString(), this);
        }

        @Override
        public final void onActivityChanged(Activity<?, ?, ?> window) {
            update();
        }

        @Override
        public final void refresh() {
            update();
        }
    }

    @Override
    public final void removeClient(RemoteClient c) {
        // remove both fetches and drops the client's pending list. Each smoother is cancelled
        // before the base removal, which runs in both branches.
        List<Smoother<?>> list = pendingCallbacks.remove(c);
        if (list == null) {
            super.removeClient(c);
            return;
        }
        for (Smoother<?> whatever : list) {
            whatever.cancel();
        }
        super.removeClient(c);
    }
}
