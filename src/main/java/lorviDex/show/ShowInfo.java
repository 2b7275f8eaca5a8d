package lorviDex.show;

import lorviDex.lists.ObservableList;
import lorviDex.observable.Observables;
import lorviDex.param.ItemSource;
import lorviDex.param.ListObserver;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The show loaded on a console: its title, its scenes in order and the states it keeps. The show
 * watches its scene list and keeps each scene's number equal to its position.
 */
public class ShowInfo implements ListObserver<ShowInfo.Scene> {
    public String title = "";
    public final ObservableList<Scene> scenes = new ObservableList<>();
    public final List<Parameter<Integer>> states = new ArrayList<>();

    /** @param stateCount how many states the show keeps */
    public ShowInfo(int stateCount) {
        for (int i = 0; i < stateCount; i++) {
            states.add(Observables.create(0));
        }
        scenes.addListener(this);
    }

    private void renumber(int from) {
        for (int i = Math.max(0, from); i < scenes.size(); i++) {
            scenes.get(i).number = i;
        }
    }

    @Override
    public void onAdded(Scene item, ItemSource<Scene> source, int index, int count) {
        renumber(index);
    }

    @Override
    public void onReplaced(Scene oldItem, Scene newItem, ItemSource<Scene> source, int index, int count) {
        renumber(index);
    }

    @Override
    public void onChanged(Object item, ObservableList<?> list, int index) {
    }

    @Override
    public void onRemoved(Scene item, ItemSource<Scene> source, int index, int count) {
        renumber(index);
    }

    /** One scene of the show: its number and name. */
    public static final class Scene {
        public int number;
        public final Parameter<String> name = Observables.create("");

        public Scene(int number) {
            this.number = number;
        }
    }
}
