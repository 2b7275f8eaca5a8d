package lorviDex.image;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the block-diagram picture of an effect, found by its diagram name; no diagram pictures
 * ship with this build, so it shows none and stays hidden, and its owner shows the effect's title
 * instead.
 */
public final class DiagramImage extends Element {
    /** The tint the picture would be drawn with (-1: white). */
    public final int color;
    private String diagram;

    public DiagramImage(ScreenManager context, int color) {
        super(context);
        this.color = color;
        setVisible(false);
    }

    /** Sets the diagram to show by name; null shows none. Hidden while there is nothing to show. */
    public void setDiagram(String name) {
        this.diagram = name;
        setVisible(false);
    }

    public String getDiagram() {
        return diagram;
    }
}
