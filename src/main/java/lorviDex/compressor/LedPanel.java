/*
 * Shows a single tinted LED image inside a group in the panel's content layer. The relative layout
 * that places it is recreated on every layout pass.
 */
package lorviDex.compressor;

public final class LedPanel extends lorviDex.control.LayeredPanel {
    public final lorviDex.container.Group container;
    public final lorviDex.image.ImageWidget led;

    public LedPanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);

        new lorviDex.widget.Services(screenManager);

        container = new lorviDex.container.Group(screenManager);
        addContent(container);

        led = new lorviDex.image.ImageWidget(screenManager);
        led.tinted = true;
        led.setPackedColor(-4.513965E37f);
        led.setImage("led_base");
        container.addChild(led);
    }

    @Override
    public final void layoutChildren() {
        lorviDex.layout.RelativeLayout m = new lorviDex.layout.RelativeLayout();
        // The values are fractions of the group: the LED starts 0.26 across and 0.42 down, and
        // takes a 0.4 by 0.4 box.
        m.add(led, 0.26f, 0.42f, 0.4f, 0.4f);
        m.build();
        // The layout is assigned before super.layoutChildren, so the base pass uses these
        // fractions.
        container.layout = m;
        super.layoutChildren();
    }
}
