package lorviDex.fields;

import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.xx.LabelWidget;

/**
 * Shows the name of a part in place of its editor, centred in the space the editor would take.
 */
public class NameField extends LabelWidget {

    public NameField(ScreenManager context, String name) {
        super(context, name, Alignment.CENTER);
    }
}
