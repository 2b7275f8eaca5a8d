package lorviDex.ym;

import lorviDex.buttons.Button;
import lorviDex.intent.Intent;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ajf.ColorUtils;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.yn.Row;

/**
 * The view of a row of a {@link Table}: a label per text cell, placed in the table's columns, and
 * a button per action in an action column. Taps and long presses on the row go to the table;
 * action buttons go to {@link #onAction}.
 *
 * @param <R> the type of the row
 */
public class TableRow<R extends Row<?>> extends BaseWidget implements Row.Cell.Listener {
    public final R row;
    protected final Table<?> table;
    private final LabelWidget[] labels;
    private final Button[][] buttons;
    private boolean pressed;
    private long pressTime;

    public TableRow(ScreenManager screen, Table<?> table, R row) {
        this(screen, table, row, null);
    }

    /**
     * @param actions the actions of the action columns; null takes those the columns hold
     */
    public TableRow(ScreenManager screen, Table<?> table, R row, Intent[] actions) {
        super(screen);
        this.table = table;
        this.row = row;
        Column[] columns = table.getColumns();
        labels = new LabelWidget[columns.length];
        buttons = new Button[columns.length][];
        for (int i = 0; i < columns.length; i++) {
            Intent[] columnActions = columns[i].actions != null && actions != null ? actions : columns[i].actions;
            if (columnActions != null) {
                buttons[i] = new Button[columnActions.length];
                for (int a = 0; a < columnActions.length; a++) {
                    final int actionId = columnActions[a].id;
                    Button button = new Button(screen, columnActions[a].label, actionId);
                    button.listener = id -> onAction(actionId);
                    buttons[i][a] = addChild(button);
                }
            } else if (i < row.cells.length && row.cells[i].text != null) {
                LabelWidget label = new LabelWidget(screen, row.cells[i].text, columns[i].alignment);
                label.maxLines = lineCount(row.cells[i].text);
                labels[i] = addChild(label);
                row.cells[i].addListener(this);
            }
        }
    }

    private static int lineCount(String text) {
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines;
    }

    final void setRowHeight(float height) {
        sizeHint.height = height;
    }

    /** An action button of the row was tapped; by default nothing happens. */
    protected void onAction(int action) {
    }

    @Override
    public void cellChanged(Row.Cell cell, Object source) {
        for (int i = 0; i < labels.length && i < row.cells.length; i++) {
            if (row.cells[i] == cell && labels[i] != null) {
                labels[i].maxLines = lineCount(cell.text == null ? "" : cell.text);
                labels[i].setText(cell.text);
            }
        }
    }

    @Override
    protected float contentHeight() {
        float h = Dimens.itemHeight;
        for (LabelWidget label : labels) {
            if (label != null) {
                h = Math.max(h, label.getPreferredHeight());
            }
        }
        return h;
    }

    @Override
    public void layoutChildren() {
        for (int i = 0; i < labels.length; i++) {
            float left = x + table.columnX(i);
            float w = table.columnWidth(i);
            if (labels[i] != null) {
                labels[i].setBounds(left, y, w, height);
            }
            if (buttons[i] != null && buttons[i].length > 0) {
                float bw = w / buttons[i].length;
                for (int a = 0; a < buttons[i].length; a++) {
                    buttons[i][a].setBounds(left + a * bw, y + Dimens.gap, bw - Dimens.gap, height - 2 * Dimens.gap);
                }
            }
        }
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        pressed = true;
        pressTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        pressed = x >= 0 && y >= 0 && x < width && y < height;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void touchUp(float x, float y, int pointer) {
        if (!pressed) {
            return;
        }
        pressed = false;
        Table t = table;
        if (System.currentTimeMillis() - pressTime >= 500L) {
            t.onRowLongClick(row);
        } else {
            t.onRowClick(row, table.columnAt(x + this.x - table.x));
        }
    }

    @Override
    public boolean onCancel() {
        pressed = false;
        return true;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (pressed || table.isSelected(row)) {
            ctx.setColor(ColorUtils.withAlpha(Colors.accent, (pressed ? 0.35f : 0.2f) * parentAlpha));
            ctx.fillRect(x, y, width, height);
        }
        super.draw(ctx, parentAlpha);
        ctx.setColor(Colors.border);
        ctx.fillRect(x, y + height - 1.0f, width, 1.0f);
    }

    @Override
    public void release() {
        for (Row.Cell cell : row.cells) {
            cell.removeListener(this);
        }
        super.release();
    }
}
