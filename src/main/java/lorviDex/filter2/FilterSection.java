/*
 * Sidechain filter section. bind takes a Sidechain and its ChannelStrip, binds the first filter
 * band's frequency and type, the tap selector and the source selector, and listens to the source
 * parameter so the tap selector shows only while the source value is nonzero. The More button
 * opens a SidechainDialog for the same pair. The layout stacks three end-aligned rows with a
 * spacer widget, and detach drops the source listener.
 */
package lorviDex.filter2;

import lorviDex.widget.BaseWidget;
import lorviDex.base.WidgetHost;
import lorviDex.buttons.PushButton;
import lorviDex.strips.ChannelStrip;
import lorviDex.dynamics2.Sidechain;
import lorviDex.band.Bone;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.StackLayout;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.sidechain.SidechainDialog;
import lorviDex.selector.SourceSelector;
import lorviDex.layout.LayoutNode;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

public final class FilterSection extends BaseWidget implements ParameterListener, ClickListener
{
    private final KnobWidget keyFreqControl;
    private final SimpleSelector filterTypeControl;
    private final SourceSelector signalSourceControl;
    private final SimpleSelector signalTapControl;
    private final PushButton moreButton;
    private final PopupWidget topSpacer;
    /**
     * This field and sendInfo are set by the last non-null bind and handed to the SidechainDialog
     * opened by More.
     */
    private Sidechain channelData;
    private ChannelStrip sendInfo;
    /**
     * The source parameter this section currently listens to; null before the first bind and after
     * detach.
     */
    private Parameter<Integer> modeValue;

    public FilterSection(final ScreenManager screenManager) {
        super(screenManager);
        this.keyFreqControl = new KnobWidget(this.screen);
        this.filterTypeControl = new SimpleSelector(this.screen, "Filter type");
        this.signalSourceControl = new SourceSelector(this.screen, "Signal source");
        this.signalTapControl = new SimpleSelector(this.screen, "Signal tap");
        this.moreButton = new PushButton(this.screen, "More", 0);
        this.topSpacer = new PopupWidget(this.screen);
        this.addChild(this.topSpacer);
        this.addChild(this.moreButton);
        this.addChild(this.keyFreqControl);
        this.addChild(this.filterTypeControl);
        this.addChild(this.signalTapControl);
        this.addChild(this.signalSourceControl);
        this.moreButton.clickListener = this;
    }

    public final void bind(final Sidechain channelData, final ChannelStrip sendInfo) {
        // A null sidechain only hides the section; the stored fields and any existing listener
        // stay as they were.
        if (channelData == null) {
            this.setVisible(false);
            return;
        }
        this.channelData = channelData;
        this.sendInfo = sendInfo;
        final Bone[] bands = channelData.getFilters().getBands();
        // Only the first band is shown. With no bands, the frequency knob, type selector and More
        // button are all hidden.
        if (bands.length > 0) {
            final Bone bone = bands[0];
            this.keyFreqControl.bindLabeled(bone.getFrequency(), "Key Freq");
            this.filterTypeControl.bind(bone.getType());
            this.moreButton.setVisible(true);
        }
        else {
            this.keyFreqControl.setVisible(false);
            this.filterTypeControl.setVisible(false);
            this.moreButton.setVisible(false);
        }
        this.signalTapControl.bind(channelData.getTap());
        // Removing the previous listener before attaching to the new source stops the old
        // parameter from still toggling the tap selector after a rebind.
        if (this.modeValue != null) {
            this.modeValue.removeListener(this);
        }
        this.modeValue = channelData.getSource();
        this.modeValue.addListener(this);
        this.signalSourceControl.bind(this.modeValue, channelData.getBindings());
        // Applies the current source value now, without waiting for a change notification.
        this.setActive(this.modeValue.getValue());
        this.setVisible(true);
    }

    @Override
    public final void detach() {
        super.detach();
        if (this.modeValue != null) {
            this.modeValue.removeListener(this);
            this.modeValue = null;
        }
    }

    @Override
    public final LayoutNode createLayout() {
        // The rows are Filter type with More, then Key Freq, then source with tap, each
        // start-packed and end-aligned; the padded column is stacked with topSpacer.
        final LinearContainer column = new LinearContainer(Container.FILL, Dimens.spacing);
        column.align = Container.END;
        final LinearContainer typeRow = new LinearContainer(Container.START, Dimens.spacing);
        typeRow.align = Container.END;
        typeRow.add(this.filterTypeControl);
        typeRow.add(this.moreButton);
        column.add(typeRow.build());
        final LinearContainer freqRow = new LinearContainer(Container.START, Dimens.spacing);
        freqRow.align = Container.END;
        freqRow.add(this.keyFreqControl);
        column.add(freqRow.build());
        final LinearContainer sourceRow = new LinearContainer(Container.START, Dimens.spacing);
        sourceRow.align = Container.END;
        sourceRow.add(this.signalSourceControl);
        sourceRow.add(this.signalTapControl);
        column.add(sourceRow.build());
        return new StackLayout(new Padding(column.build()).build(), this.topSpacer).build();
    }

    @Override
    public final void onClick(final int id) {
        // The click id is ignored. The dialog is built on a new WidgetHost's root layer and bound
        // to the stored strip and sidechain.
        final WidgetHost host = new WidgetHost(this.screen);
        final SidechainDialog dialog = new SidechainDialog(this.screen, host.root.layer);
        dialog.bind(this.sendInfo, this.channelData);
        dialog.show();
    }

    private void setActive(final Integer mode) {
        // A source value of 0 hides the tap selector; any other value shows it.
        this.signalTapControl.setVisible(mode.intValue() != 0);
    }

    @Override
    public final void dataChanged(final Object newValue, final Object oldValue) {
        // The source is an Integer parameter, so newValue is cast to Integer.
        this.setActive((Integer)newValue);
    }
}
