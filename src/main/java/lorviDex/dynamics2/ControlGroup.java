package lorviDex.dynamics2;

import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.param.Parameter;
import lorviDex.values.ParamConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration node of a strip: the values shown with its name, in the order they were added
 * (first the name, a stored name with the default shown while it is empty, then the colour, then
 * whatever else the console has, such as a source level and size), and the input the strip takes
 * its signal from.
 */
public class ControlGroup extends ModelNode {
    /** The name, under the names the families read it by. */
    public ParamConstant<String> name;
    public ParamConstant<String> nameItem;
    public ParamConstant<String> nameValue;
    public ParamConstant<String> title;
    public ParamConstant<String> mute;
    /** The colour, under the names the families read it by. */
    public Parameter<Integer> colorItem;
    public Parameter<Integer> count;
    public Parameter<Integer> parameter;
    public Parameter<Integer> colorControl;
    public Parameter<Integer> value;
    private final List<Parameter<?>> entries = new ArrayList<>();
    private Parameter<Integer> source;
    private Parameter<Integer> selector;

    public ControlGroup() {
        super("cfg");
    }

    /** Adds a value: the first name constant is the name, the next value the colour. */
    @SuppressWarnings("unchecked")
    public final void add(Parameter<?> parameter) {
        if (parameter instanceof ParamConstant && this.name == null) {
            this.setName((ParamConstant<String>) parameter);
        } else if (this.colorItem == null) {
            this.setColor((Parameter<Integer>) parameter);
        } else {
            this.entries.add(parameter);
            this.bind("value" + this.entries.size(), parameter);
        }
    }

    /** The same as {@link #add(Parameter)}. */
    public final void addControl(Parameter<?> parameter) {
        this.add(parameter);
    }

    /**
     * Adds a value beside the name and the colour; shown is what its menu item shows (the value
     * itself when null).
     */
    public final void addControl(Parameter<?> parameter, Parameter<?> shown) {
        this.entries.add(parameter);
        this.bind("value" + this.entries.size(), shown != null ? shown : parameter);
    }

    public final void add(Parameter<?> first, Parameter<?> second) {
        this.add(first);
        this.add(second);
    }

    public final void setName(ParamConstant<String> name) {
        this.name = this.nameItem = this.nameValue = this.title = this.mute = name;
        this.entries.add(name);
        this.bind(ParamIds.Naming.LABEL, name);
    }

    public final void setColor(Parameter<Integer> color) {
        this.colorItem = this.count = this.parameter = this.colorControl = this.value = color;
        this.entries.add(color);
        this.bind("color", color);
    }

    /** The values added, in order. */
    public final Parameter<?>[] entries() {
        return this.entries.toArray(new Parameter<?>[0]);
    }

    /** Sets the parameter that picks the strip's input. */
    public final void setSource(Parameter<Integer> source) {
        this.source = source;
        this.bind(ParamIds.InsertParam.SOURCE, source);
    }

    /** The parameter that picks the strip's input, or null. */
    public final Parameter<Integer> getSource() {
        return this.source;
    }

    /** The same as {@link #links()}. */
    public final LinkBase[] getLinks() {
        return this.links();
    }

    /** The inputs of the strip; by default the one source when there is one. */
    public LinkBase[] links() {
        if (this.source == null) {
            return new LinkBase[0];
        }
        return new LinkBase[]{new LinkItem(this.source, "A")};
    }

    /** The same as {@link #setInput}. */
    public final void bindSelectors(Parameter<Integer> input, Parameter<Integer> selector) {
        this.setInput(input, selector);
    }

    /**
     * Sets the input (the first of the links) and, where the strip switches between several
     * inputs, the parameter that picks one.
     */
    public final void setInput(Parameter<Integer> input, Parameter<Integer> selector) {
        this.setSource(input);
        if (selector != null) {
            this.setInputSelect(selector);
        }
    }

    /** Sets the parameter that picks which of the links is in use. */
    public final void setInputSelect(Parameter<Integer> selector) {
        this.selector = selector;
        this.bind(ParamIds.Input.inputKey, selector);
    }

    /** The parameter that picks which of the links is in use, or null. */
    public Parameter<Integer> getSelector() {
        return this.selector;
    }

    public final MenuItem getMenuItem() {
        return this.asItem();
    }

    /** A parameter bound below this node by key, or null. */
    public final <T> Parameter<T> findParam(String key) {
        return this.getProperty(key);
    }

    /** The mic input bound below this node by key (such as the main input), or null. */
    public final lorviDex.channel6.MicSettings getMic(String key) {
        final lorviDex.menu.Menu node = this.child(key);
        return node instanceof lorviDex.channel6.MicSettings ? (lorviDex.channel6.MicSettings) node : null;
    }
}
