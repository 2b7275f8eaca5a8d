package lorviDex.aft;

import lorviDex.checkbox.CheckboxWidget;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.surface.SurfaceControl;
import lorviDex.widget.ButtonControl;

/**
 * Edits a button controller: besides the settings every controller has (the second data byte of
 * its event is the value that counts as a press), whether a press toggles.
 */
public class ButtonEditor extends ControllerEditor {
    private final Parameter<Boolean> toggle = Observables.of(false);

    public ButtonEditor(ScreenManager screen) {
        super(screen);
        CheckboxWidget toggleBox = new CheckboxWidget(screen, "Toggle");
        toggleBox.bindState(toggle);
        addRow("Mode:", toggleBox);
        toggle.addListener((value, source) -> {
            if (controller instanceof ButtonControl && source != this) {
                ((ButtonControl) controller).toggle = value;
            }
        });
    }

    @Override
    public void setController(SurfaceControl controller) {
        super.setController(controller);
        toggle.set(controller instanceof ButtonControl && ((ButtonControl) controller).toggle, this);
    }
}
