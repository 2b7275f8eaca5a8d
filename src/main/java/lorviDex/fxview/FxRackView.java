package lorviDex.fxview;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.element.Element;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LayoutView;
import lorviDex.layout.LinearLayout;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls of one effect rack: a knob for every number value and a switch for every on/off
 * value of the rack's effect. Expanded, the slots of the rack are shown side by side; collapsed,
 * only the slot that the page value picks.
 */
public class FxRackView extends BaseWidget {
    public final LayoutMode layoutMode = new LayoutMode();
    protected final DataSource<?> source;
    private final List<List<Element>> groups = new ArrayList<>();
    private final ParameterListener<Integer> pageListener = (value, from) -> this.rebuild();
    private EffectBank<?> bank;
    private int rackIndex;
    private Parameter<Integer> page;

    public FxRackView(final ScreenManager screen, final DataSource<?> source) {
        super(screen);
        this.source = source;
    }

    /** Shows the rack collapsed (one slot at a time) or expanded. */
    public void setBypassed(final boolean collapsed) {
        this.layoutMode.collapsed = collapsed;
        this.rebuild();
    }

    /** Shows the rack of the index in the bank; the page value picks the slot shown while collapsed. */
    public void bind(final EffectBank<?> bank, final int rackIndex, final Parameter<Integer> page) {
        this.unbindPage();
        this.bank = bank;
        this.rackIndex = rackIndex;
        this.page = page;
        if (page != null) {
            page.addListener(this.pageListener);
        }
        this.rebuild();
    }

    @Override
    public void release() {
        this.unbindPage();
        this.clearControls();
        super.release();
    }

    private void unbindPage() {
        if (this.page != null) {
            this.page.removeListener(this.pageListener);
            this.page = null;
        }
    }

    private void rebuild() {
        this.clearControls();
        if (this.bank != null && this.bank.slots != null && this.rackIndex >= 0 && this.rackIndex < this.bank.slots.length) {
            final EffectNode rack = this.bank.slots[this.rackIndex];
            final List<SlotNode> slots = rack == null ? new ArrayList<>() : rack.getSlots();
            if (rack != null && slots.isEmpty()) {
                this.addGroup(rack, true);
            } else if (rack != null) {
                this.addGroup(rack, false);
                if (this.layoutMode.showsAllSlots()) {
                    for (final SlotNode slot : slots) {
                        this.addGroup(slot, true);
                    }
                } else {
                    final Integer value = this.page == null ? null : this.page.getValue();
                    final int index = value == null ? 0 : Math.max(0, Math.min(slots.size() - 1, value));
                    this.addGroup(slots.get(index), true);
                }
            }
        }
        this.invalidate();
    }

    /** Adds a control for every value of the node; with deep, also for the values of its sub-nodes. */
    private void addGroup(final Menu node, final boolean deep) {
        final List<Element> group = new ArrayList<>();
        this.addControls(node, deep, group);
        if (!group.isEmpty()) {
            this.groups.add(group);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addControls(final Menu node, final boolean deep, final List<Element> group) {
        for (final Menu child : node.children()) {
            final Parameter param = child.getValue();
            if (param == null) {
                if (deep) {
                    this.addControls(child, true, group);
                }
                continue;
            }
            final String label = child.asItem().label == null || child.asItem().label.isEmpty() ? child.asItem().key : child.asItem().label;
            final Element control;
            if (param.getValue() instanceof Boolean) {
                final ToggleButton toggle = new ToggleButton(this.screen, label);
                toggle.setChecked((Parameter<Boolean>) param, true);
                control = toggle;
            } else {
                final KnobWidget knob = new KnobWidget(this.screen);
                knob.bind(param);
                knob.setLabel(label);
                control = knob;
            }
            group.add(this.addChild(control));
        }
    }

    private void clearControls() {
        for (final List<Element> group : this.groups) {
            for (final Element control : group) {
                control.release();
                this.removeChild(control);
            }
        }
        this.groups.clear();
    }

    @Override
    public LayoutNode buildLayout() {
        final LinearLayout row = new LinearLayout(LinearLayout.HORIZONTAL, Dimens.spacing);
        row.mode = 1;
        row.stretch = 1;
        for (final List<Element> group : this.groups) {
            final LayoutView column = new LayoutView(this.screen);
            for (final Element control : group) {
                column.addControl(control);
            }
            row.add(column);
        }
        return row;
    }

    /** Whether the rack's slots are shown side by side or one at a time. */
    public static final class LayoutMode {
        boolean collapsed;

        public boolean showsAllSlots() {
            return !this.collapsed;
        }
    }
}
