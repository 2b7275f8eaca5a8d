package lorviDex.ui;

/**
 * A view that is told when it becomes the selected one, for example the page of a tab view.
 */
public interface Activatable {

    void setActive(boolean active);
}
