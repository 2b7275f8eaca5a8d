package lorviDex.ui;

/**
 * A view that shows when its content is still being loaded.
 */
public interface Loadable {

    void setLoading(boolean loading);
}
