package lorviDex.aft;

import lorviDex.checkbox.CheckboxWidget;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.surface.SurfaceControl;
import lorviDex.widget.ButtonControl;

/**
 * Edits a button controller: besides the settings every controller has, the value of the second
 * data byte that counts as a press (or any value above zero) and whether a press toggles.
 */
public class ButtonEditor extends ControllerEditor {
    private final Parameter<Integer> pressValue = Observables.of(-1);
    private final Parameter<Boolean> toggle = Observables.of(false);

    public ButtonEditor(ScreenManager screen) {
        super(screen);
        addRow("Press value:", selector("Press value", pressValue, byteOptions("Any")));
        CheckboxWidget toggleBox = new CheckboxWidget(screen, "Toggle");
        toggleBox.bindState(toggle);
        addRow("Mode:", toggleBox);
        pressValue.addListener((value, source) -> {
            if (controller != null && source != this) {
                controller.paramB = value;
            }
        });
        toggle.addListener((value, source) -> {
            if (controller instanceof ButtonControl && source != this) {
                ((ButtonControl) controller).toggle = value;
            }
        });
    }

    @Override
    public void setController(SurfaceControl controller) {
        super.setController(controller);
        pressValue.set(controller.paramB, this);
        toggle.set(controller instanceof ButtonControl && ((ButtonControl) controller).toggle, this);
    }
}
