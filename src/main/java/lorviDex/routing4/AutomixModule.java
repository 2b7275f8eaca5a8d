/*
 * A module panel for a channel's main send, with an LR toggle, pan knob, balance fader, left and
 * right effect selectors, a pre/post panel, and an automix switch with its label. The constructor
 * reads the project's data source and user settings through Services once, to build the effect
 * selectors and set the fader's fine scale. bindChannel attaches the widgets to a strip, or marks
 * the panel inactive when the strip has no main send. layout arranges the widgets by building a
 * fresh container tree each time it runs.
 */
package lorviDex.routing4;

import lorviDex.decor.StartActivity;
import lorviDex.routing2.MixerModule;
import lorviDex.bus.PrePostPanel;
import lorviDex.button.ToggleButton;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.StackLayout;
import lorviDex.layout.Padding;
import lorviDex.fader.FaderControl;
import lorviDex.faders.EffectSelector;
import lorviDex.knob.KnobWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.mixer10.OverviewPage;
import lorviDex.modules.ModulePanel;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.ui.Dimens;
import lorviDex.services.Services;

public final class AutomixModule extends ModulePanel {
    private final PopupWidget modeSwitch;
    private final LabelWidget automixLabel;
    private final MixerModule automixSwitch;
    private final EffectSelector leftEffect;
    private final EffectSelector rightEffect;
    private final PrePostPanel automixControl;
    private final FaderControl balance;
    private final ToggleButton lrSwitch;
    private final KnobWidget panKnob;

    public AutomixModule(final ScreenManager c1) {
        super(c1);
        this.balance = new FaderControl(AutomixModule.screenManager);
        this.lrSwitch = new ToggleButton(AutomixModule.screenManager, "LR");
        this.panKnob = new KnobWidget(AutomixModule.screenManager);
        this.modeSwitch = new PopupWidget(AutomixModule.screenManager);
        this.automixLabel = new LabelWidget(AutomixModule.screenManager, "Automix");
        this.automixSwitch = new MixerModule(AutomixModule.screenManager);
        this.automixControl = new PrePostPanel(AutomixModule.screenManager);
        final Services locator = new Services(c1);
        final DataSource source = locator.project.dataSource;
        final MixerSettingsView settings = locator.project.settings.userAppSettings;
        this.leftEffect = new EffectSelector(c1, source);
        this.rightEffect = new EffectSelector(c1, source);
        // The setting is read at construction and its Boolean is unboxed, so it must hold a
        // non-null Boolean when the panel is built.
        this.balance.setFineScale(((Boolean) settings.getFfEnabled().getValue()).booleanValue());
        this.add(this.modeSwitch);
        this.add(this.leftEffect);
        this.add(this.rightEffect);
        this.add(this.balance);
        this.add(this.lrSwitch);
        this.add(this.panKnob);
        this.add(this.automixLabel);
        this.add(this.automixSwitch);
        this.add(this.automixControl);
    }

    @Override
    public final void attachOverview(final OverviewPage overviewPage) {
    }

    @Override
    public final void bindChannel(final ChannelStrip channelStrip, final DataSource<?> dataSource) {
        // A strip without a main send leaves every widget on its previous binding and only clears
        // active.
        if (channelStrip.mainSend == null) {
            this.active = false;
            return;
        }
        this.active = true;
        this.automixControl.bindData(channelStrip);
        this.lrSwitch.bind(channelStrip.mainSend.lrOn);
        this.balance.setRange(channelStrip.mainSend.level);
        // Both effect selectors follow the strip selected in the data source's view, not the
        // channelStrip argument, so they show the same strip only when the bound strip is the
        // selected one.
        this.leftEffect.bind(dataSource.strips[dataSource.view.selected.index].effectLeft);
        this.rightEffect.bind(dataSource.strips[dataSource.view.selected.index].effectRight);
        this.panKnob.bindLabeled(channelStrip.mainSend.pan, "Pan");
        this.automixSwitch.applyPatch(channelStrip);
        // applyPatch runs first so that isAvailable reflects the new strip when the label's
        // visibility is decided.
        this.automixLabel.setVisible(this.automixSwitch.isAvailable());
    }

    @Override
    public final void layout() {
        // Every inner row and column gap is four times the base gap; the outer container uses no
        // gap of its own.
        final float g = Dimens.gap * 4.0f;
        final Container outer;
        (outer = new LinearContainer(Container.FILL, 0.0f)).stretch = 1;
        final Container column;
        (column = new LinearContainer(Container.START, g)).stretch = 1;
        final Container lrRow;
        (lrRow = new LinearContainer(Container.START, g)).add(this.lrSwitch);
        lrRow.add(this.panKnob);
        column.addNode(lrRow.build());
        column.add(this.leftEffect);
        column.add(this.rightEffect);
        column.add(this.balance);
        outer.add(this.automixControl);
        // The send column scrolls under the mode popup.
        outer.addNode(new StackLayout(new Padding(column.build()).build(), this.modeSwitch).build());
        outer.add(new StartActivity(screenManager));
        final Container automixRow;
        (automixRow = new LinearContainer(Container.START, 0.0f)).add(this.automixLabel);
        automixRow.add(this.automixSwitch);
        outer.addNode(automixRow.build());
        // Only the root node gets bounds, equal to this panel's own rectangle, and the tree is
        // rebuilt on every layout call.
        outer.build().setBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final LayoutNode buildLayout() {
        // Returns no node, because layout places the children itself.
        return null;
    }
}
