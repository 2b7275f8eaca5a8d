package lorviDex.choice;

/**
 * One option of a choice parameter: the text shown, its position in the list and the value the
 * parameter stores when it is chosen.
 */
public class Choice {
    public String label;
    public int index;
    public int value;

    public Choice(String label, int index, int value) {
        this.label = label;
        this.index = index;
        this.value = value;
    }

    /** Options named by the labels, each storing its own position. */
    public static Choice[] fromLabels(String[] labels) {
        Choice[] choices = new Choice[labels.length];
        for (int i = 0; i < labels.length; i++) {
            choices[i] = new Choice(labels[i], i, i);
        }
        return choices;
    }

    @Override
    public String toString() {
        return label;
    }
}
