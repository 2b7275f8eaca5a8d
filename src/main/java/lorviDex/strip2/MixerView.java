/*
 * Input section cell. It shows a red phantom-power indicator, a delay indicator, and one indicator
 * per preamp stage that has an enable parameter, plus a CONFIG label shown only when none of these
 * is visible. bind records the strip, listens to a lazily resolved mic-settings value for the
 * phantom indicator, and picks the delay indicator's source. It then binds the preamp subscription
 * and builds the stage indicators from a pool. Menu changes on the preamp arrive in onChange,
 * which detaches the stage indicators and rebuilds them. layout builds a new layout tree on each
 * call.
 */
package lorviDex.strip2;

import lorviDex.strips.ChannelStrip;
import lorviDex.condition.CompareParam;
import lorviDex.wrap.ParamWrapper;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.element.Pool;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.StackLayout;
import lorviDex.lazy.LazyValue;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.band.Bone;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.subscription.NodeSubscription;
import lorviDex.ui.Dimens;

import java.util.ArrayList;
import java.util.List;

public final class MixerView extends DeviceView implements ParameterListener, Listener {
    private final IndicatorWidget gainField = new IndicatorWidget(this.screenManager, "+48V");
    private final IndicatorWidget delayField = new IndicatorWidget(this.screenManager, "Dly");
    private final LabelWidget configField = new LabelWidget(this.screenManager, "CONFIG");
    private LazyValue sourceTrack;
    /**
     * Holds only the stage indicators bound to an enable parameter; layoutSlots replaces the list,
     * and layout and onChange read it.
     */
    private List<IndicatorWidget> insertSlots = new ArrayList<>();
    private ChannelStrip currentPatch;
    /**
     * Subscription to the strip's preamp node; its changes arrive in onChange.
     */
    private final NodeSubscription preampSlot = new NodeSubscription("preamp", this);
    /**
     * Each indicator the pool creates is added as a child once, at creation.
     */
    private final Pool<IndicatorWidget> slotPool = new Pool<>(() -> {
        IndicatorWidget slotView = new IndicatorWidget(this.screenManager, "");
        addChild(slotView);
        return slotView;
    });

    public MixerView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
        this.configField.setVisible(false);
        this.gainField.setColor("red");
        addChild(this.gainField);
        addChild(this.delayField);
        addChild(this.configField);
    }

    @Override
    public final void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }

        currentPatch = patch;
        // The value's updates arrive in dataChanged; resolveValue applies the current mic settings
        // right away.
        sourceTrack = dataSource.createStripValue(patch, 0);
        sourceTrack.addListener(this);
        updateGain(sourceTrack.resolveValue());
        LevelPanBase levelPan = patch.ampSettings;

        if (levelPan != null) {
            // An enable switch is preferred. Failing that, the amount is compared against 0 and
            // wrapped so it can drive the indicator. With neither, the indicator keeps its current
            // binding.
            if (levelPan.enabled != null) {
                delayField.bind(levelPan.enabled);
            } else if (levelPan.amount != null) {
                CompareParam delegate = new CompareParam(levelPan.amount, 0.0f);
                delayField.bind(new ParamWrapper(delegate));
            }
        } else {
            // No amp settings at all hides the delay indicator, which also counts toward showing
            // CONFIG.
            delayField.setVisible(false);
        }
        DynamicsDevice device = patch.preamp;

        if (device != null) {
            preampSlot.bind(device);
        }
        // Stage indicators are rebuilt for the new strip each time it is bound.
        layoutSlots();
        setVisible(true);
    }

    /**
     * Reads currentPatch, so bind must have run first. A strip without a preamp yields zero stages
     * and an empty list. One pooled indicator is obtained per stage. A stage with no enable
     * parameter is hidden and left out, so three stages with the middle one lacking enable give
     * two shown indicators.
     */
    private void layoutSlots() {
        DynamicsDevice device = this.currentPatch.preamp;
        Bone[] registeredSlots = new Bone[0];

        if (device != null) {
            registeredSlots = device.stages;
        }
        List shownSlots = new ArrayList(registeredSlots.length);

        List viewPool = this.slotPool.obtain(registeredSlots.length);

        for (int i = 0; i < registeredSlots.length; i++) {
            Bone slot = registeredSlots[i];
            IndicatorWidget slotView = (IndicatorWidget) viewPool.get(i);
            Parameter parameter = slot.getEnabled();

            if (parameter == null) {
                slotView.setVisible(false);
            } else {
                slotView.setLabel(slot.getLabel());
                slotView.bind(parameter);
                shownSlots.add(slotView);
            }
        }
        this.insertSlots = shownSlots;

        // Width is 0 before the first layout pass; the owner's layout places everything later.
        if (this.width > 0.0f) {
            layout();
        }
    }

    @Override
    public final void onChange(Menu menu, String changeDetail, Object newValue) {
        // Unbinds the current stage indicators before layoutSlots rebinds them from the preamp's
        // current stages.
        for (IndicatorWidget slotField : this.insertSlots) {
            slotField.detach();
        }
        layoutSlots();
    }

    @Override
    public final void detach() {
        super.detach();
        this.preampSlot.release();

        if (this.sourceTrack != null) {
            this.sourceTrack.removeListener(this);
        }
    }

    @Override
    public final void layout() {
        // CONFIG appears only when no stage, delay or phantom indicator is visible. For example, a
        // strip with no mic settings, no amp settings and no stages shows CONFIG alone.
        boolean visible = this.insertSlots.isEmpty();
        visible = visible && !this.delayField.isVisible();
        visible = visible && !this.gainField.isVisible();
        this.configField.setVisible(visible);
        // Two equal rows: gain beside delay above, the visible slots side by side below.
        LinearLayout mainColumns = new LinearLayout(2);
        mainColumns.spacing = Dimens.gap;
        LinearLayout leftColumn = new LinearLayout(1);
        leftColumn.spacing = mainColumns.spacing;
        leftColumn.add(this.gainField, 1.0f);
        leftColumn.add(this.delayField, 1.0f);
        mainColumns.add(leftColumn, 1.0f);
        LinearLayout rightColumn = new LinearLayout(1);
        rightColumn.spacing = mainColumns.spacing;

        for (IndicatorWidget slotField : this.insertSlots) {
            rightColumn.add(slotField, 1.0f);
        }
        mainColumns.add(rightColumn, 1.0f);
        // The stack lays CONFIG over the tab frame holding both columns, and the whole tree spans
        // the cell's bounds.
        new StackLayout(new Frame(null, this.tabs, mainColumns.build()).build(), this.configField).build()
                .setBounds(this.x, this.y, this.width, this.height);
    }

    private void updateGain(MicSettings micSettings) {
        // Drops the previous binding first, so a change of mic settings never leaves the indicator
        // tied to the old parameter.
        this.gainField.detach();

        if (micSettings == null) {
            this.gainField.setVisible(false);
        } else {
            this.gainField.bind(micSettings.phantom);
        }
    }

    @Override
    public final void dataChanged(Object oldValue, Object newValue) {
        // Treats the first argument as the mic settings to show.
        updateGain((MicSettings) oldValue);
    }
}
