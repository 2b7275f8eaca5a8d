/*
 * Index section whose index is a local observable starting at 0; changing it shows the screen
 * activity with that number. Active state and item count come from the SelectionState service, and
 * there is no secondary state. initialize fetches the screen manager and the service, and it must
 * run before the index changes or the getters are used, because both read those fields.
 */
package lorviDex.act;

import lorviDex.activity.Activity;
import lorviDex.screen.ScreenManager;
import lorviDex.param.Parameter;
import lorviDex.bind.Bound;
import lorviDex.sections.IndexSection;
import lorviDex.observable.Observables;
import lorviDex.selection.SelectionState;
import lorviDex.project2.ProjectSession;
import lorviDex.context.Context;

/**
 * Section that selects screen activities by index.
 */
public final class SelectionProvider extends IndexSection {

    @Bound
    protected ScreenManager session;
    private SelectionState stateHolder;
    private final Parameter<Integer> selectedIndex;

    public SelectionProvider(Context context) {
        super(context);

        this.selectedIndex = Observables.of(0);

        // Show the activity for the selected index
        this.selectedIndex.addListener((index, source) -> {
            if (index >= 0) {
                Activity activity = (Activity) session.getActivity(index);

                if (activity != null) {
                    session.setActivity(activity);
                }
            }
        });
    }

    @Override
    public final void initialize() {
        // Replaces whatever @Bound set with the host's screen manager. The context is cast to
        // ProjectSession, so any other context type throws ClassCastException.
        this.session = ((ProjectSession) context).deviceRegistry.host.getScreenManager();
        this.stateHolder = context.getDataSource().services.get(SelectionState.class);

        super.initialize();
    }

    @Override
    public final Parameter<Boolean> getActiveState() {
        return this.stateHolder.active;
    }

    @Override
    public final Parameter<Boolean> getSecondaryState() {
        return null;
    }

    @Override
    public final Parameter<Integer> getIndexState() {
        return this.selectedIndex;
    }

    @Override
    public final Parameter<Integer> getValueState() {
        return this.stateHolder.itemCount;
    }

    @Override
    public final int toGlobalIndex(int index) {
        int code;

        // Local positions 0 to 6 map to codes 8 to 14, with positions 3 and 4 swapped (12, then
        // 11). These are the same codes BitmaskApplier switches on. Any other position gives -1.
        switch (index) {
            case 0:
                code = 8;
                break;
            case 1:
                code = 9;
                break;
            case 2:
                code = 10;
                break;
            case 3:
                code = 12;
                break;
            case 4:
                code = 11;
                break;
            case 5:
                code = 13;
                break;
            case 6:
                code = 14;
                break;
            default:
                code = -1;
                break;
        }

        return code;
    }

    @Override
    public final int toLocalIndex(int index) {
        // Every global index maps back to position 0.
        return 0;
    }
}
