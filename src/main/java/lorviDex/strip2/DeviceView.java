/*
 * Base for the section cells in a strip bar. It owns a tab frame whose title is hidden by default,
 * a one-cell size hint, and the feature gate that hides a cell for strips lacking its section. It
 * also routes input: int touch events go to the handle* methods, float ones drive the Gestures
 * helper, and a click reports the cell's section to the listener its owner sets. Subclasses
 * implement bind, usually override layout, and call drawContent to place their indicator.
 */
package lorviDex.strip2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.frame.Tabs;
import lorviDex.gesture.Gestures;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.ui.Dimens;
import lorviDex.ui.ClickListener;
import lorviDex.widget.BaseWidget;
import lorviDex.widget.Renderer;

public abstract class DeviceView extends BaseWidget implements ClickListener {
    protected final Renderer renderer;
    protected final SectionType section;
    protected final Tabs tabs = new Tabs(screenManager, "", "tab");
    /**
     * Package-private and set by the owning bar (TrackListView.rebuildRows); while it is null,
     * clicks are ignored.
     */
    SlotListener listener;
    private final Gestures gestures = new Gestures(this, this, null);

    public DeviceView(ScreenManager contentView, SectionType type) {
        super(contentView);
        renderer = new Renderer(contentView);
        tabs.titleLabel.setVisible(false);

        section = type;
        // Cells start without the tab highlight; the owner turns it on only for the cell that
        // matches the current screen.
        setTabEnabled(false);

        addChild(tabs);
        sizeHint.width = Dimens.cellWidth;
        sizeHint.height = Dimens.cellHeight;
    }

    public final void setTabEnabled(boolean enabled) {
        tabs.setActive(enabled);
    }

    /**
     * Returns false and hides the cell when the section declares a feature check that the strip
     * fails; a null check lets every strip through. On false, callers return at once so nothing
     * calls setVisible(true) afterwards.
     */
    public final boolean checkFeature(ChannelStrip patch) {
        SectionType.FeatureCheck feature = section.feature;

        if (feature != null && !feature.hasFeature(patch)) {
            setVisible(false);
            return false;
        } else {
            return true;
        }
    }

    public abstract void bind(ChannelStrip patch, DataSource<?> dataSource);

    /**
     * Hook for a second drawing pass that the owner runs after all regular drawing; the default
     * draws nothing.
     */
    public void drawOverlay(Settings settings) {
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        return handleTouchDown(x, y, pointer, button);
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        return handleTouchUp(x, y, pointer, button);
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        return handleTouchDragged(x, y, pointer);
    }

    /**
     * Returns true to claim the touch; begin starts the gesture that touchDragged moves and
     * touchUp ends.
     */
    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        gestures.begin();
        return true;
    }

    @Override
    public final void touchDragged(float x, float y) {
        gestures.move(x, y);
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
        gestures.end();
    }

    @Override
    public final boolean onCancel() {
        // Abandons the gesture in progress and reports the cancel as handled.
        gestures.cancel();
        return true;
    }

    @Override
    public void onClick(int pointer) {
        // Without a listener the click is dropped; otherwise the owner decides which screen the
        // section opens.
        if (this.listener != null) {
            this.listener.onSectionClicked(this.section);
        }
    }

    /**
     * Inset is twice the tab padding. Example: padding 4 in a 200x100 cell puts the indicator at
     * (x + 8, y + 8) with size 60x28.
     */
    protected final void drawContent(IndicatorWidget indicator) {
        float paddingLeft = tabs.getPadding() * 2f;
        indicator.setBounds(x + paddingLeft, y + paddingLeft, width * 0.3f, height * 0.28f);
    }

    interface SlotListener {
        void onSectionClicked(SectionType section);
    }
}
