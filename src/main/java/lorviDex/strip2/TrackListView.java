/*
 * bind asks the node factory for section items, sorts them by the strip's device value, and
 * rebuilds the DeviceView cells only when the sorted list differs in size or at any position. It
 * then binds every cell, counts visibility flips as layout changes, and may switch screens by
 * throwing RebuildException. Cells report clicks through onSectionClicked as their SlotListener.
 * draw paints all children, then every cell's overlay inside a pushed clip, then the scroller.
 * dataChanged rebinds from selectedEntry and selectedSource, which callers must set.
 */
package lorviDex.strip2;

import lorviDex.activity.Activity;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.element.Element;
import lorviDex.flow.RebuildException;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.Padding;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.task.BackgroundTask;
import lorviDex.ui.Dimens;
import lorviDex.view.Scroller;
import lorviDex.widget.BaseWidget;
import lorviDex.widget.Renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling single-row bar of section cells for one strip. It rebuilds cells when the section
 * list changes, rebinds them on every bind, gives the tab to the cell matching the current screen,
 * and opens screens on cell clicks.
 */
public final class TrackListView extends BaseWidget implements DeviceView.SlotListener, ParameterListener {
    private List<SectionType> trackList;
    private final List<DeviceView> rowViews;
    private final Scroller.Bar rowScroller;
    /**
     * One row, passed to the LinearLayout as its row count.
     */
    private final int rowCount;
    private final Renderer rowRenderer;
    /**
     * Read by dataChanged and detach; must be set before a device change can arrive.
     */
    public ChannelStrip selectedEntry;
    public DataSource<?> selectedSource;

    public TrackListView(ScreenManager contentView) {
        super(contentView);
        trackList = new ArrayList<>();
        rowViews = new ArrayList<>();
        rowScroller = new Scroller.Bar(this.screenManager);
        rowCount = 1;
        rowRenderer = new Renderer(contentView);
        sizeHint.height = Dimens.cellHeight * 0.72f;
    }

    @Override
    public final void detach() {
        if (this.selectedEntry != null) {
            this.selectedEntry.devices.removeListener(this);
        }
        super.detach();
    }

    public final void bind(ChannelStrip patch, DataSource<?> dataSource) throws RebuildException {
        Activity environment = this.screenManager.activity;

        // With no current screen there is nothing to match cells against, so nothing is bound.
        if (environment == null) {
            return;
        }
        int mainColumn = environment.id;
        boolean layoutChanged = false;

        List rowEntries = this.rowRenderer.context.nodes.createMenuItems();
        SectionType.sortByName(rowEntries, patch.devices.getValue());
        boolean rebuilt = false;

        // detect track list changes
        if (rowEntries.size() == this.trackList.size()) {
            for (int i = 0; i < rowEntries.size(); i++) {
                if (!this.trackList.get(i).equals(rowEntries.get(i))) {
                    rebuildRows(rowEntries);
                    this.trackList = rowEntries;
                    rebuilt = true;
                    break;
                }
            }
            // The reference is replaced even when contents match.
            this.trackList = rowEntries;
        } else {
            rebuildRows(rowEntries);
            this.trackList = rowEntries;
            rebuilt = true;
        }
        layoutChanged |= rebuilt;

        // update views
        for (int i = 0; i < this.rowViews.size(); i++) {
            DeviceView rowView = this.rowViews.get(i);
            boolean rowState = rowView.isVisible();

            // Binding may hide or show a cell, and either flip forces a relayout.
            rowView.bind(patch, dataSource);
            layoutChanged |= rowView.isVisible() != rowState;

            // A cell owns the tab when its section targets the current screen and that screen
            // holds the section's indexes.
            boolean hasPanel = rowView.section.typeId == mainColumn;

            if (hasPanel && !environment.hasIndices(rowView.section.indexes)) {
                hasPanel = false;
            }
            // The matching cell is hidden for this strip, so rank picks a screen for it. If that
            // differs from the current one and exists, the switch happens, and the throw makes the
            // caller drop the rest of this bind.
            boolean supportsTrack = hasPanel && !rowView.isVisible();

            if (supportsTrack) {
                int allowedDeviceType = rowView.section.rank(patch);

                if (allowedDeviceType != mainColumn) {
                    Activity dialog = this.screenManager.getActivity(allowedDeviceType);

                    if (dialog != null) {
                        dialog.mode = 2;
                        this.screenManager.setActivity(dialog);
                        throw new RebuildException();
                    }
                }
            }
            // The tab is on only for the matching cell, and the scroller brings that cell into
            // view.
            rowView.setTabEnabled(hasPanel);

            if (hasPanel) {
                rowScroller.scrollTo(rowView);
            }
        }

        if (this.width > 0.0f && layoutChanged) {
            layout();
        }
    }

    /**
     * Removes the old cells from children and the list, then creates one cell per section, using
     * PlainView when createNode returns null, and makes this bar each cell's click listener.
     */
    private void rebuildRows(List<SectionType> trackList) {
        BackgroundTask task = new BackgroundTask(() -> {
            this.children.removeAll(this.rowViews);
            this.rowViews.clear();

            for (SectionType rowDescriptor : trackList) {
                DeviceView rowContent = rowDescriptor.createNode(this.screenManager);

                if (rowContent == null) {
                    rowContent = new PlainView(this.screenManager, rowDescriptor);
                }
                rowContent.listener = this;
                this.rowViews.add(rowContent);
                addChild(rowContent);
            }
        });

        task.execute();
    }

    @Override
    public final void onSectionClicked(SectionType changeDetail) {
        int nextPanel = changeDetail.typeId;
        Activity environment = this.screenManager.activity;

        if (environment == null) {
            return;
        }
        // Nothing happens when the click targets the current screen with the section's indexes
        // already selected. Otherwise that screen is opened, with the indexes selected when the
        // section has any.
        boolean isTransition = nextPanel != environment.id || !environment.hasIndices(changeDetail.indexes);

        if (!isTransition) {
            return;
        }
        Activity screen = this.screenManager.getActivity(nextPanel);

        if (screen == null) {
            return;
        }
        screen.mode = 2;

        if (changeDetail.indexes != null) {
            screen.setSelectedIds(changeDetail.indexes);
        }
        this.screenManager.setActivity(screen);
    }

    @Override
    public final void layout() {
        // The scroll offset is applied through Padding, and hidden cells are left out so they take
        // no space.
        float scrollOffset = this.rowScroller.offset;
        LinearLayout rowContainer = new LinearLayout(this.rowCount);
        rowContainer.spacing = Dimens.gap;

        for (int i = 0; i < this.rowViews.size(); i++) {
            Element rowView = this.rowViews.get(i);

            if (rowView.isVisible()) {
                rowContainer.add(rowView, 1.0f);
            }
        }
        new Padding(rowContainer.build()).offset(scrollOffset).build().setBounds(this.x, this.y, this.width, this.height);

        this.rowScroller.setBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final void draw(Settings settings, float delay) {
        if (!this.visible) {
            return;
        }

        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).draw(settings, delay);
        }
        // Queued content is flushed before the overlays, so each cell's overlay is drawn above
        // every cell's regular content.
        settings.pushClip();
        settings.batch.flush();
        int size = this.rowViews.size();

        for (int i = 0; i < size; i++) {
            this.rowViews.get(i).drawOverlay(settings);
        }
        settings.popClip();
        this.rowScroller.draw(settings, delay);
    }

    @Override
    public final void dataChanged(Object oldValue, Object newValue) {
        List trackList = (List) oldValue;
        // Calls BaseWidget.detach rather than this class's override, so the listener on
        // selectedEntry.devices stays registered across the rebind.
        super.detach();

        try {
            // bind has already shown another screen, so there is nothing left to do here.
            bind(this.selectedEntry, this.selectedSource);
        } catch (RebuildException e) {
            // another screen has been shown instead
        }
    }
}
