package lorviDex.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of cells, usually a label followed by its controls. Inside a {@link GridContainer} the
 * cells of all labelled rows line up in columns; the last cell takes the rest of the width.
 */
public class LabeledRow implements LayoutNode {

    protected final List<LayoutNode> cells = new ArrayList<>();
    public float spacing;
    public float weight;
    private float[] columnWidths;

    public LabeledRow(LayoutNode... cells) {
        for (LayoutNode cell : cells) {
            if (cell != null) {
                this.cells.add(cell);
            }
        }
    }

    public LabeledRow add(LayoutNode cell) {
        if (cell != null) {
            cells.add(cell);
        }
        return this;
    }

    public LabeledRow build() {
        return this;
    }

    float[] cellWidths() {
        float[] widths = new float[cells.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = Math.max(0.0f, cells.get(i).getPreferredWidth()) + (i < widths.length - 1 ? spacing : 0.0f);
        }
        return widths;
    }

    void setColumnWidths(float[] widths) {
        columnWidths = widths;
    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public float getPreferredWidth() {
        float w = 0.0f;
        for (float c : cellWidths()) {
            w += c;
        }
        return w;
    }

    @Override
    public float getPreferredHeight() {
        float h = 0.0f;
        for (LayoutNode cell : cells) {
            h = Math.max(h, cell.getPreferredHeight());
        }
        return h;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        float[] widths = columnWidths != null && columnWidths.length >= cells.size() ? columnWidths : cellWidths();
        float left = x;
        for (int i = 0; i < cells.size(); i++) {
            boolean last = i == cells.size() - 1;
            float w = last ? Math.max(0.0f, x + width - left) : widths[i];
            cells.get(i).setBounds(left, y, last ? w : Math.max(0.0f, w - spacing), height);
            left += w;
        }
    }
}
