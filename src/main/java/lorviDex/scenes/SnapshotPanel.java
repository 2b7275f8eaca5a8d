package lorviDex.scenes;

import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.controls.ButtonWidget;
import lorviDex.dialogs.InputDialog;
import lorviDex.dialogs.Widget;
import lorviDex.notify.Toaster;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A window that lists the snapshots of a folder and saves the current state of the mixer as a new
 * one, recalls the selected one or deletes it. What a snapshot holds is up to the subclass.
 */
public abstract class SnapshotPanel extends Widget {
    protected final DataSource<?> source;
    private final SnapshotFolder folder;
    private final Content content;
    private String selected;

    protected SnapshotPanel(ScreenManager screen, DataSource<?> source, SnapshotFolder folder, String title) {
        super(screen);
        this.source = source;
        this.folder = folder;
        setTitle(title);
        content = new Content(screen);
        setRoot(content);
        addButton("Close", null);
        refreshList();
    }

    /** Whether the Save button is offered; it is by default. */
    protected final void setSaveEnabled(boolean enabled) {
        content.actions[0].setVisible(enabled);
    }

    /** The current state to store. */
    protected abstract JsonObject capture();

    /** Writes a stored state back; returns how many values were set. */
    protected abstract int apply(JsonObject data);

    private void refreshList() {
        final List<String> names = folder.list();
        if (selected != null && !names.contains(selected)) {
            selected = null;
        }
        content.setNames(names);
    }

    private void save() {
        final InputDialog dialog = new InputDialog(screen, "Save", selected == null ? "" : selected, "Name", "Save");
        dialog.setOnConfirm(name -> {
            if (!SnapshotFolder.isValidName(name)) {
                Toaster.show(screen, "Invalid name", 0);
                return false;
            }
            try {
                folder.write(name, capture());
            } catch (IOException e) {
                Toaster.show(screen, "Saving failed: " + e.getMessage(), 0);
                return false;
            }
            selected = name.trim();
            refreshList();
            return true;
        });
    }

    private void recall() {
        if (selected == null) {
            Toaster.show(screen, "Select an entry first", 0);
            return;
        }
        try {
            final int count = apply(folder.read(selected));
            Toaster.show(screen, "Recalled " + selected + " (" + count + " values)", 0);
        } catch (IOException e) {
            Toaster.show(screen, "Loading failed: " + e.getMessage(), 0);
        }
    }

    private void delete() {
        if (selected == null) {
            Toaster.show(screen, "Select an entry first", 0);
            return;
        }
        if (!folder.delete(selected)) {
            Toaster.show(screen, "Could not delete " + selected, 0);
        }
        selected = null;
        refreshList();
    }

    /** The Save, Recall and Delete buttons above one button per snapshot. */
    private final class Content extends BaseWidget {
        private final ButtonWidget[] actions;
        private final List<ButtonWidget> entries = new ArrayList<>();
        /** One switch per entry; the selected entry's is on, so its button is lit. */
        private final List<Parameter<Boolean>> marks = new ArrayList<>();

        Content(ScreenManager screen) {
            super(screen);
            actions = new ButtonWidget[] {
                    new ButtonWidget(screen, "Save"), new ButtonWidget(screen, "Recall"), new ButtonWidget(screen, "Delete")
            };
            actions[0].setOnClick(id -> save());
            actions[1].setOnClick(id -> recall());
            actions[2].setOnClick(id -> delete());
            for (ButtonWidget action : actions) {
                addChild(action);
            }
        }

        void setNames(List<String> names) {
            for (ButtonWidget entry : entries) {
                removeChild(entry);
            }
            entries.clear();
            marks.clear();
            for (String name : names) {
                final ButtonWidget entry = new ButtonWidget(screen, name);
                final Parameter<Boolean> mark = Observables.of(Boolean.FALSE);
                entry.momentary = true;
                entry.bind(mark);
                entry.setOnClick(id -> select(name));
                entries.add(addChild(entry));
                marks.add(mark);
            }
            updateHighlight();
            invalidate();
        }

        private void select(String name) {
            selected = name;
            updateHighlight();
        }

        private void updateHighlight() {
            for (int i = 0; i < entries.size(); i++) {
                marks.get(i).setValue(entries.get(i).getText().equals(selected), this);
            }
        }

        @Override
        public void layoutContent(float x, float y, float width, float height) {
            final float rowHeight = Dimens.rowHeight;
            final float gap = Dimens.gap;
            final float actionWidth = (width - gap * (actions.length - 1)) / actions.length;
            for (int i = 0; i < actions.length; i++) {
                actions[i].setBounds(x + i * (actionWidth + gap), y, actionWidth, rowHeight);
            }
            float top = y + rowHeight + gap;
            for (ButtonWidget entry : entries) {
                entry.setBounds(x, top, width, rowHeight);
                top += rowHeight + gap;
            }
        }

        @Override
        public float getPreferredHeight() {
            return (Dimens.rowHeight + Dimens.gap) * (entries.size() + 1);
        }
    }
}
