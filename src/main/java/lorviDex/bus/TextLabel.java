package lorviDex.bus;

import lorviDex.choice.ChoiceOption;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.xx.LabelWidget;

/**
 * A label that shows the title while no source is set, and otherwise the label of the option
 * whose index the source parameter holds.
 */
public final class TextLabel extends LabelWidget {

    private final String title;
    private Parameter<Integer> source;
    private ChoiceOption<?>[] options;
    private final ParameterListener<Integer> listener = (value, origin) -> update();

    public TextLabel(ScreenManager context, String title) {
        super(context, title);
        this.title = title;
    }

    /** Shows the option the parameter selects and follows its changes. */
    public <T> void setSource(Parameter<Integer> source, ChoiceOption<T>[] options) {
        if (this.source != null) {
            this.source.removeListener(listener);
        }
        this.source = source;
        this.options = options;
        if (source != null) {
            source.addListener(listener);
        }
        setVisible(true);
        update();
    }

    private void update() {
        final Integer value = source == null ? null : source.getValue();
        if (value != null && options != null) {
            for (ChoiceOption<?> option : options) {
                if (option != null && option.index == value) {
                    setText(option.label());
                    return;
                }
            }
        }
        setText(title);
    }

    @Override
    public void release() {
        if (source != null) {
            source.removeListener(listener);
            source = null;
        }
        super.release();
    }
}
