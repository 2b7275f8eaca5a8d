package lorviDex.pickers;

import lorviDex.channel6.DataSource;
import lorviDex.dialog.ChoiceDialog;
import lorviDex.element.Element;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.ClickListener;

import java.util.List;

/**
 * A dialog that lists strips by name; picking one closes it and tells {@link #callback} the
 * strip's index in the list. {@link #selection} marks the strip chosen now.
 */
public class StripSelectDialog extends ChoiceDialog {
    /** Told the index of the picked strip. */
    public ClickListener callback;
    /** The index of the strip marked as chosen. */
    public final Parameter<Integer> selection = Observables.of(-1);
    private Element anchor;

    public StripSelectDialog(ScreenManager context, List<ChannelStrip> strips, DataSource<?> source) {
        super(context);
        final String[] names = new String[strips.size()];
        for (int i = 0; i < names.length; i++) {
            final ChannelStrip strip = strips.get(i);
            names[i] = strip == null ? "" : strip.toString();
        }
        this.setItems(names, null);
        this.selection.addListener((index, from) -> {
            if (index != null && index >= 0) {
                this.setSelectedIndex(index);
            }
        });
    }

    /** Shows the dialog below the element. */
    public void setAnchor(Element anchor) {
        this.anchor = anchor;
    }

    @Override
    public void show() {
        if (this.anchor != null) {
            this.setPosition(this.anchor.x, this.anchor.y + this.anchor.height);
        }
        super.show();
    }

    @Override
    protected void onChoice(int index) {
        this.selection.setValue(index, this);
        super.onChoice(index);
        if (this.callback != null) {
            this.callback.onClick(index);
        }
    }
}
