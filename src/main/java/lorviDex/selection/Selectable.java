package lorviDex.selection;

import lorviDex.menu.ModelNode;

/**
 * A node of the model tree that offers options to pick from, such as the outputs of a solo
 * section.
 */
public interface Selectable {

    SelectOption[] getOptions();

    /** One option a selectable node offers. */
    interface SelectOption {
        String getLabel();
    }

    /** An option that is a node of its own, holding the values that belong to it. */
    class SelectModel extends ModelNode implements SelectOption {
        @Override
        public String getLabel() {
            return this.asItem().label;
        }
    }
}
