package lorviDex.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its frames at a fixed ratio of width to height: they are laid over each other in the
 * largest box of that ratio that fits, centred in the space given.
 */
public class Wrap implements LayoutNode {
    /** Width divided by height of the box. */
    public final float ratio;
    private final List<Frame> frames = new ArrayList<>();

    public Wrap(float ratio) {
        this.ratio = ratio > 0f ? ratio : 1f;
    }

    public Wrap add(Frame frame) {
        frames.add(frame);
        return this;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        float w = width;
        float h = w / ratio;
        if (h > height) {
            h = height;
            w = h * ratio;
        }
        final float left = x + (width - w) / 2f;
        final float top = y + (height - h) / 2f;
        for (Frame frame : frames) {
            frame.setBounds(left, top, w, h);
        }
    }

    @Override
    public float getPreferredWidth() {
        float width = 0f;
        for (Frame frame : frames) {
            width = Math.max(width, frame.getPreferredWidth());
        }
        return width;
    }

    @Override
    public float getPreferredHeight() {
        return getPreferredWidth() / ratio;
    }
}
