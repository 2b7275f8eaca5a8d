package lorviDex.editor;

/**
 * The editor a show surface offers for its content, as {@code ShowView.getSurfaceEditor} hands
 * it out.
 */
public interface Editor {
}
