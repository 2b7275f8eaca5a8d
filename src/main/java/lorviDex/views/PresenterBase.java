package lorviDex.views;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * Decides which view stands for a model: the subclass replaces {@link #view} as the model changes
 * and tells whoever shows it; that one takes the current view from {@link #getView()}.
 */
public abstract class PresenterBase<V extends Element> {
    protected final ScreenManager screenManager;
    protected V view;

    protected PresenterBase(ScreenManager screenManager, V view) {
        this.screenManager = screenManager;
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /** Stops following the model; the current view stays. */
    public void detach() {
        view.detach();
    }
}
