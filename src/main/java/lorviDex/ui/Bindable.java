package lorviDex.ui;

/**
 * Owns a binding of controls to model values and can renew it, for example before the user moves
 * a control.
 */
public interface Bindable {

    void refreshBinding();
}
