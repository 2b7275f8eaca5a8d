package lorviDex.ui;

import lorviDex.param.Parameter;

/**
 * One row of a settings section: a label and the parameter it shows (a switch, a value or an
 * action button), with an optional description and, for actions, the button's text and a question
 * to confirm before the action runs.
 *
 * @param <T> the value type of the parameter
 */
public class ControlItem<T> {
    public final String label;
    /** The parameter shown; set by the constructor or by bind. */
    public Parameter<T> parameter;
    public String description;
    /** Text of the button of an action row; null shows the parameter's own control. */
    public String buttonText;
    /** Question asked before the action runs; null runs it at once. */
    public String confirmation;

    public ControlItem(String label, Parameter<T> parameter) {
        this.label = label;
        this.parameter = parameter;
    }

    /** A row with a description whose parameter is given with {@link #bind}. */
    public ControlItem(String label, String description) {
        this.label = label;
        this.description = description;
    }

    /** Shows the parameter in the row. */
    public ControlItem<T> bind(Parameter<T> parameter) {
        this.parameter = parameter;
        return this;
    }

    public ControlItem<T> setDescription(String description) {
        this.description = description;
        return this;
    }

    /** Asks the question before the row's action runs. */
    public ControlItem<T> withConfirmation(String question) {
        this.confirmation = question;
        return this;
    }
}
