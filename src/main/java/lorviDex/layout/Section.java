package lorviDex.layout;

import lorviDex.element.Element;

/**
 * A frame whose header is a switch followed by a title, for a group of controls that the switch
 * turns on and off.
 */
public class Section extends Frame {

    public LayoutNode title;
    public Element toggle;

    public Section() {
        super(0.0f);
    }

    /**
     * @param title may be null
     * @param toggle may be null
     * @param content the controls
     */
    public Section(LayoutNode title, Element toggle, LayoutNode content) {
        super(0.0f);
        this.title = title;
        this.toggle = toggle;
        this.content = content;
    }

    @Override
    protected float measureWidth() {
        build();
        return super.measureWidth();
    }

    @Override
    protected float measureHeight() {
        build();
        return super.measureHeight();
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        build();
        super.setBounds(x, y, width, height);
    }

    @Override
    public Section build() {
        if (title != null || toggle != null) {
            RowContainer row = new RowContainer(Container.CENTER, spacing);
            if (toggle != null) {
                row.add(toggle);
            }
            if (title != null) {
                row.add(title, 1.0f);
            }
            header = row;
        }
        return this;
    }
}
