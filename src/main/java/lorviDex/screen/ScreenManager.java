package lorviDex.screen;

import lorviDex.listener.ActivityListener;
import lorviDex.intent.Intent;
import lorviDex.analytics.Event;
import lorviDex.analytics.Tracker;
import lorviDex.util.Pair;
import lorviDex.activity.Activity;
import lorviDex.activity.ActivityStack;
import lorviDex.task.BackgroundTask;
import lorviDex.windows.Host;
import lorviDex.model.Engine;
import lorviDex.logging.Log;
import lorviDex.param.Parameter;
import lorviDex.config.JsonObject;
import lorviDex.observable.Observables;
import lorviDex.widget.BaseWidget;
import lorviDex.element.Element;
import lorviDex.state.GameState;
import lorviDex.viewscreen.ViewScreen;

/**
 * Manages the lifecycle of activities and their stack.
 */
public class ScreenManager implements ActivityListener {

    public final Parameter<Activity<?, ?, ?>> activityHolder = Observables.of((Activity) null);
    public final Host host;

    public final Engine<?, ?> engine;
    /** The engine, typed as the app's GameState. */
    public final GameState<?> app;

    public Activity<?, ?, ?> activity;
    public boolean showingPrevious;
    private ScreenManager parent;

    protected final ActivityStack stack;

    public ScreenManager(Host host, GameState engine) {
        this.engine = engine;
        this.app = engine;
        this.host = host;
        stack = new ActivityStack(engine);
    }

    /**
     * Shim for host
     */
    public void showToast(String msg) {
        host.showToast(msg);
    }

    public void showError(String msg) {
        host.showError(msg);
    }

    public void setLoading(boolean loading) {
        host.setLoading(loading);
    }

    /**
     * The title shown in the header above the content.
     */
    public void setTitle(String title) {
        host.setTitle(title);
    }

    /**
     * The second header line; null hides it.
     */
    public void setSubtitle(String subtitle) {
        host.setSubtitle(subtitle);
    }

    /**
     * Shows the element as the screen content, below the header.
     */
    public void setContent(Element content) {
        host.setContent(content);
    }

    /**
     * The same as {@link #setContent}.
     */
    public void setView(Element view) {
        setContent(view);
    }

    /**
     * Has the menu of the current activity built again before it is next shown.
     */
    public void invalidateMenu() {
        host.invalidateMenu();
    }

    /**
     * Set the parent manager to return to
     */
    public final void setParent(ScreenManager parent) {
        // resume runs while the old parent is still set. It clears showingPrevious, so getCurrent
        // never dereferences a null parent afterwards. It requires activity to be non-null.
        if(parent == null) {
            // Restore main activity when actual parent is cleared
            resume();
        }
        this.parent = parent;
    }

    /**
     * Show the parent's activity
     */
    public final void resumeParent() {
        // Without a parent this does nothing and leaves showingPrevious unchanged.
        if(parent == null) {
            return;
        }
        // While this flag is set, getCurrent returns the parent's activity, so refresh renders
        // that one.
        showingPrevious = true;
        host.display(parent.activity);
        refresh();
    }

    /**
     * Set the activity as the current activity and trigger a refresh.
     */
    public final void resume() {
        // The flag is cleared even when the state is invalid and nothing gets displayed.
        showingPrevious = false;
        if(!activity.isStateValid()) {
            return;
        }
        host.display(activity);
        refresh();
    }

    /**
     * Go back to the previous activity on the stack.
     *
     * @return if a back operation was kicked off
     */
    public final boolean onBackPressed() {

        // With no activity, the host is closed and false is returned, because no back operation
        // was started.
        if(activity == null) {
            host.close();
            return false;
        }

        // If the activity doesn't consume the back click, process back on the stack
        if(!activity.handleBack()) {
            goBack();
        }
        return true;
    }

    public void refresh() {
        renderActivity(getCurrent());
    }

    public void goBack() {
        new BackgroundTask(new Runnable() {
            public final void run() {
                if(stack.hasPrevious()) {

                    // Pop activity and inform
                    final Pair<Activity<?, ?, ?>, JsonObject> spa;
                    if(stack.hasPrevious()) {
                        Log.debug("ActivityStack", "Removing current and pop item");
                        // The top entry is dropped and the position reset to 0 before reading the
                        // entry that becomes current.
                        stack.entries.pop();
                        stack.position = 0;
                        spa = stack.current();
                    } else {
                        Log.debug("ActivityStack", "No previous - return to start");
                        spa = new Pair<>(stack.engine.getActivity(1), null);
                    }
                    Log.info("Screen", "Going back to " + spa.first.id);

                    changeActivity(spa.first, spa.second);

                    // Inform item that it has been displayed
                    host.getNavigator().onShown(spa.first);

                } else {
                    // Nothing left on the stack, so close
                    Log.info("Screen", "No previous activity on stack - closing window");

                    // The last activity is stopped before the window closes.
                    if(!(activity == null)) {
                        activity.stop();
                    }
                    host.close();

                }
            }
        }).execute();
    }

    /**
     * The activity is captured when the call is made. Rendering and intent handling happen later
     * on the task.
     */
    private void renderActivity(final Activity<?, ?, ?> current) {
        new BackgroundTask(new Runnable() {
            public final void run() {

                // Build and fire intent
                final Intent intent = new Intent();
                current.render(intent);
                host.handleIntent(intent);
            }
        }).execute();
    }

    /**
     * Add a widget through the host
     *
     * @param intent the widget to add
     */
    public void addWidget(BaseWidget intent) {
        host.addWidget(intent);
    }

    /**
     * Requests the page a view action opens; every activity is a {@link ViewScreen}.
     */
    public final void setActivity(ViewScreen page) {
        setActivity((Activity<?, ?, ?>) page);
    }

    /**
     * Requests the specified activity from the engine.
     *
     * @param activity the activity to set
     */
    public void setActivity(Activity<?, ?, ?> activity) {
        // Null clears the current activity directly. Anything else goes through an engine request
        // rather than switching here.
        if(activity == null) {
            switchTo(null);
        } else {
            engine.activities.request(activity);
        }
    }

    /**
     * Switch to the specified activity.
     *
     * @param activity the activity to show
     */
    public final void switchTo(final Activity<?, ?, ?> activity) {
        new BackgroundTask(new Runnable() {
            public final void run() {
                changeActivity(activity, null);
            }
        }).post();
    }

    @Override
    public final <T extends Activity<?, ?, ?>> T getActivity(int id) {
        return engine.getActivity(id);
    }

    public final ActivityStack getStack() {
        return stack;
    }

    public final Activity<?, ?, ?> getCurrent() {
        if(showingPrevious) {
            return parent.activity;
        } else {
            return activity;
        }
    }

    /**
     * Inserts an entry for activity 6 below the top of the stack.
     */
    public final void insertRootEntry() {

        // Add on the stack, inserting below the top entry
        stack.entries.add(stack.entries.size() - 1, new ActivityStack.StackEntry(6, new JsonObject()));
    }

    /**
     * Restores the current entry of the stack
     */
    public final void popActivity() {
        // Checked here to avoid queuing, and checked again in the task because the stack may
        // change before it runs.
        if(!stack.canRestore()) {
            return;
        }

        new BackgroundTask(new Runnable() {
            public final void run() {
                if(stack.canRestore()) {
                    final Pair<Activity<?, ?, ?>, JsonObject> current = stack.current();
                    changeActivity(current.first, current.second);
                }
            }
        }).post();
    }

    public final void reloadActivity() {
        if(activity == null) {
            return;
        }

        new BackgroundTask(new Runnable() {
            public final void run() {
                final JsonObject data = new JsonObject();
                activity.save(data);
                final Activity<?, ?, ?> target = getActivity(activity.id);
                // Mode 2 is in effect only during changeActivity, which loads and starts the
                // activity synchronously, and is then restored. Passing the saved data also keeps
                // the current state from being written over the top stack entry.
                final int old = target.mode;
                target.mode = 2;
                changeActivity(target, data);
                target.mode = old;
            }
        }).execute();
    }

    /**
     * Data can be null.
     */
    private synchronized void changeActivity(final Activity<?, ?, ?> newActivity, JsonObject data) {

        // Changes are serialised on this manager, and the stack lock is nested inside. A same-type
        // activity is handed to the parent, and this manager records no event and keeps its
        // current activity.
        if(parent != null && parent.activity != null && newActivity != null && parent.activity.getType() == newActivity.getType()) {
            parent.setActivity(newActivity);
            return;
        }

        // Trigger an analytics event
        engine.analytics.track(new Event("screen", "activityChange").put("id", newActivity == null ? "null" : String.valueOf(newActivity.id)));

        // Tell the new activity which one it replaces
        if(newActivity != null) {
            // The new activity is linked before the current one is stopped.
            newActivity.setPrevious(activity);
        }

        // Save off the previous activity data
        if(activity != null) {
            synchronized(stack) {

                activity.stop();

                // If data not override / transitioning from a screen, save off the current state
                if(data == null) {
                    // Non-null data means the caller supplies the state, so the top entry keeps
                    // what it had.
                    activity.save(stack.entries.peek().data);
                }
            }
        }

        // A null activity clears the current one
        if(newActivity == null) {
            // A null target clears the host and pushes nothing onto the stack.
            Log.info("Screen", "Changing to null activity");
            host.clearActivity();
            activity = null;
            return;
        }

        Log.info("Screen", "Changing activity to " + newActivity.id);

        // Update and serialize the new activity on the stack
        stack.push(newActivity);

        newActivity.attach(this);
        if(data != null) {
            // Restore the passed state
            newActivity.restore(data);
        }

        // Set before startActivity, which compares this field to detect a switch made during load
        // or start.
        activity = newActivity;
        showingPrevious = false;

        // Start the new activity
        startActivity(newActivity);

        // Observers are notified last. If startActivity found an invalid state, they receive null.
        activityHolder.set(activity, this);
    }

    /**
     * Trigger initial screen load and rendering
     */
    protected void startActivity(Activity<?, ?, ?> activity) {

        // For an invalid state, the current activity is cleared and the engine session reset, and
        // nothing is loaded or rendered.
        if(!activity.isStateValid()) {
            Tracker.getInstance().track(new Event("screen", "Service state invalid"));
            this.activity = null;
            engine.getSession().reset();
            return;
        }

        activity.attach(this);

        synchronized(stack) {

            // Trigger activity load
            activity.load();

            // Start the activity
            activity.start();

            // If the new activity was set to something else in the meantime, stop processing
            if(this.activity == activity && !showingPrevious) {
                renderActivity(activity);
            }
        }
    }

}
