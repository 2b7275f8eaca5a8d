package lorviDex.fields;

import lorviDex.layout.Container;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.RowContainer;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A text field with its caption in front of it, in one row.
 */
public class LabeledField extends BaseWidget {
    public final LabelWidget caption;
    public final TextFieldWidget field;

    public LabeledField(final ScreenManager context, final String label) {
        super(context);
        this.caption = addChild(new LabelWidget(context, label));
        this.field = addChild(new TextFieldWidget(context, label));
    }

    /** Shows and edits the text of the parameter. */
    public void bind(final Parameter<String> text) {
        this.field.bind(text);
    }

    @Override
    public void unbind() {
        this.field.unbind();
        super.unbind();
    }

    @Override
    protected LayoutNode createLayout() {
        final RowContainer row = new RowContainer(Container.CENTER, Dimens.spacing);
        row.add(this.caption);
        row.add(this.field, 1f);
        return row.build();
    }
}
