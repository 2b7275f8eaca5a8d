package lorviDex.editor;

import lorviDex.dialog.EditDialog;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.sliders.SliderWidget;

/**
 * A dialog with a slider that edits one number; Ok hands the number over to the confirm listener.
 */
public class FloatEditDialog extends EditDialog {
    private final SliderWidget slider;

    public FloatEditDialog(final ScreenManager context) {
        super(context);
        this.slider = addView(new SliderWidget(context));
    }

    /** The number the slider edits; its context gives the range and the text. */
    @SuppressWarnings("unchecked")
    public void setParameter(final Parameter<?> parameter) {
        this.slider.bind((Parameter<Float>) parameter);
    }

    @Override
    public void dismiss() {
        this.slider.unbind();
        super.dismiss();
    }
}
