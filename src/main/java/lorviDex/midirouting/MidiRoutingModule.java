/*
 * Builds an editor for a BaseParam. rebuild saves the parameter into a JsonObject, builds its
 * ParamNode tree filtered by the given kinds and sorted, and adds one row per top-level child. A
 * row holds a checkbox for mode 2, a text field for mode 3 or a ChoiceTree for mode 1, each
 * reading and writing that JsonObject under the child's tag. onClose loads the edited context back
 * into the parameter and empties the row lists.
 */
package lorviDex.midirouting;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.element.Element;
import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.pref.BooleanPreference;
import lorviDex.pref.StringPreference;
import lorviDex.ui.Dimens;
import lorviDex.layout.Padding;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.LinearLayout;
import lorviDex.checkbox.CheckboxWidget;
import lorviDex.popup.PopupWidget;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MidiRoutingModule extends BaseWidget
{
    private final List<Element> modules = new ArrayList<>();
    private final List<LabelWidget> labels = new ArrayList<>();
    private final List<PopupWidget> headers = new ArrayList<>();

    private BaseParam routeSource;
    private JsonObject context;
    /**
     * 1 for each row, except a ChoiceTree row, which gets its column count; for example, a
     * three-column tree gets 3.
     */
    private float[] weights = new float[0];

    public MidiRoutingModule(ScreenManager screenManager)
    {
        super(screenManager);
        sizeHint.height = Dimens.itemSize;
        sizeHint.width = -1;
    }

    public final void rebuild(BaseParam parameter, @ParamNode.FilterKind int[] filters)
    {
        children.clear();

        this.routeSource = parameter;
        // Every editor below writes into the object returned by save, and the parameter sees those
        // edits only when onClose loads it back.
        context = parameter.save();
        ParamNode tree;
        (tree = parameter.createNode()).filterBy(filters);
        tree.sortRecursive();

        // Sized by the number of top-level children but indexed by editor count, so any slots past
        // the last editor stay at 1.
        float[] weights = new float[tree.children.size()];
        Arrays.fill(weights, 1f);
        this.weights = weights;

        for (ParamNode child : tree.children)
        {
            PopupWidget header = new PopupWidget(screen);
            headers.add(header);
            addChild(header);

            if (child.mode == 2)
            {
                LabelWidget label = new LabelWidget(screen, child.label);
                labels.add(label);
                addChild(label);

                CheckboxWidget checkbox;
                (checkbox = new CheckboxWidget(screen, child.label)).bindPreference(new BooleanPreference(child.tag, context, false));
                modules.add(checkbox);
                addChild(checkbox);
            }
            else if (child.mode == 3)
            {
                LabelWidget label = new LabelWidget(screen, child.label);
                labels.add(label);
                addChild(label);
                TextFieldWidget textField;
                (textField = new TextFieldWidget(screen, child.label)).bindPreference(new StringPreference(child.tag, context, ""));
                modules.add(textField);
                addChild(textField);
            }
            else if (child.mode == 1)
            {
                LabelWidget label = new LabelWidget(screen, child.label);
                labels.add(label);
                addChild(label);

                ChoiceTree tree2 = new ChoiceTree(screen, context, child);
                // modules.size() is the slot of the row being added, because modules grows by one
                // for each editor.
                weights[modules.size()] = tree2.childLayers.size();
                modules.add(tree2);
                addChild(tree2);
            }
        }

        // Places the new children right away, using the current bounds.
        layoutContent();
    }

    @Override
    public final void onClose()
    {
        // A module that was never rebuilt has no parameter to load the context into.
        if (routeSource != null)
            routeSource.load(context);

        modules.clear();
        labels.clear();
        headers.clear();
    }

    @Override
    public final void layoutContent()
    {
        // Row i pairs labels[i], modules[i] and headers[i], and its width share comes from
        // weights[i].
        LinearLayout stack = new LinearLayout(1);
        for (int i = 0; i < modules.size(); i++)
        {
            Container row;
            (row = new LinearContainer(Container.START, Dimens.padding)).gravity = Container.CENTER;
            row.add(labels.get(i));
            row.add(new Frame(new Padding(modules.get(i)).build(), headers.get(i)).build());
            row.build();
            stack.add(row, weights[i]);
        }

        stack.build().layout(x, y, width, height);
    }
}
