package lorviDex.control;

import lorviDex.choice.ChoiceOption;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A control that shows which entry of a choice an integer parameter selects, through a view
 * element: the view fills the control and gets its input, and the control binds it to the data.
 * Subclasses provide the binding; the other binding methods here are the names callers use for
 * it.
 *
 * @param <T> the type of the view
 */
public abstract class ViewControl<T extends Element> extends BaseWidget {

    public final T view;
    /** The region that shapes drawn by the control, such as indicator arrows, are filled with. */
    protected TextureRegion atlas = Settings.PIXEL;
    /** Set while the control is being operated, for example while its picker is open. */
    protected boolean selected;

    public ViewControl(ScreenManager context, T view) {
        super(context);
        this.view = view;
        addChild(view);
    }

    // Binding, provided by subclasses

    /**
     * Shows and writes the selection, with the choices of the parameter's value context.
     */
    public abstract void setSelection(Parameter<Integer> selection);

    /**
     * Shows and writes the selection among the given choices.
     */
    public abstract void bindSelection(Parameter<Integer> selection, ChoiceOption<String>[] items);

    /**
     * Shows and writes the selection among choices named by the labels.
     */
    public abstract void setSelectionWithLabels(Parameter<Integer> selection, String[] labels);

    /**
     * The title of the choice, shown when picking.
     */
    public abstract void setLabel(String label);

    public abstract LabelWidget getValueLabel();

    // The same bindings under other names

    public void bind(Parameter<Integer> selection) {
        setSelection(selection);
    }

    @SuppressWarnings("unchecked")
    public void bindChoices(Parameter<Integer> selection, ChoiceOption[] items) {
        bindSelection(selection, items);
    }

    @SuppressWarnings("unchecked")
    public void bindOptions(Parameter<Integer> selection, ChoiceOption[] items) {
        bindSelection(selection, items);
    }

    @SuppressWarnings("unchecked")
    public void setChoices(Parameter<Integer> selection, ChoiceOption[] items) {
        bindSelection(selection, items);
    }

    public void bind(Parameter<Integer> selection, String[] labels) {
        setSelectionWithLabels(selection, labels);
    }

    public void setOptions(Parameter<Integer> selection, String[] labels) {
        setSelectionWithLabels(selection, labels);
    }

    @SuppressWarnings("unchecked")
    public void setOptions(Parameter<Integer> selection, ChoiceOption[] items) {
        bindSelection(selection, items);
    }

    public void bindLabels(Parameter<Integer> selection, String[] labels) {
        setSelectionWithLabels(selection, labels);
    }

    public void setTitle(String title) {
        setLabel(title);
    }

    public LabelWidget getLabelWidget() {
        return getValueLabel();
    }

    /**
     * Stops showing the selection.
     */
    public void clear() {
        dispose();
    }

    // Layout and drawing

    @Override
    public void layout() {
        view.setBounds(x, y, width, height);
    }

    @Override
    protected float contentWidth() {
        return view.getPreferredWidth();
    }

    @Override
    protected float contentHeight() {
        return view.getPreferredHeight();
    }

    /**
     * Whether the view has to be drawn again.
     */
    public boolean isDirty() {
        return false;
    }

    /**
     * Marks the control as being operated; unlike for other elements this does not stop input.
     */
    @Override
    public void setActive(boolean active) {
        selected = active;
    }

    @Override
    public boolean isActive() {
        return selected;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (visible) {
            view.draw(ctx, parentAlpha);
        }
    }
}
