/*
 * Edits where one channel is routed: a mode selector and a destination selector write to two
 * pending integer values, and an Apply button sends the choice to the mixer. The button is shown
 * only while either value is pending. The panel's bind reads the channel's rack slot and routing
 * matrix and hands them to its ApplyHandler, together with fresh values seeded from the slot, and
 * bind must run before any handler method that touches those values. Mode changes go through
 * updateState, which rebuilds the destination list, and destination changes go through
 * EnableWatcher, which only shows or hides the button.
 */
package lorviDex.channeledit;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.records.RecordEnvelope;
import lorviDex.records.RouteSettings;
import lorviDex.state.RouteState;
import lorviDex.notify.Toaster;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.channel6.DataSource;
import lorviDex.commands.Commands;
import lorviDex.tracked.IntValue;
import lorviDex.slots.SlotView;
import lorviDex.output.MessageOutput;
import lorviDex.messages.MessageFactory;
import lorviDex.rack.Rack;
import lorviDex.rack.RackSlot;
import lorviDex.multiplexer.RoutingMatrix;
import lorviDex.multiplexer.SourceMultiplexer;
import lorviDex.options.GroupList;
import lorviDex.module.LinkBase;
import lorviDex.options.OptionItem;
import lorviDex.session.BaseSession;
import lorviDex.net.NetworkException;
import lorviDex.ui.Dimens;
import lorviDex.dimens.LayoutBounds;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.containers.ModuleLayout;
import lorviDex.controls.ButtonWidget;
import lorviDex.selector.ModuleSelector;
import lorviDex.selector.SimpleSelector;

/** Channel routing panel: routing mode, destination and an apply button.
 */
public final class ChannelSettingsPanel extends ChannelEditor
{
    private final ApplyHandler applyHandler = new ApplyHandler(screenManager);
	
	public ChannelSettingsPanel(ScreenManager screenManager)
    {
        super(screenManager);
        addChild(applyHandler);
	}

	@Override
	public final void bind(SlotView slotView, LayoutBounds layout)
    {
        // Runs first because the base bind sets channelIndex, which the rack lookup below reads.
        super.bind(slotView, layout);

        RackSlot rackSlot = (RackSlot) moduleContext.effects.racks[channelIndex];
        RoutingMatrix routing = moduleContext.router.get(RoutingMatrix.class);

        ApplyHandler handler = applyHandler;
        int channel = channelIndex;
        DataSource dataSource = moduleContext;
        handler.channelIndex = channel;
        handler.routingTarget = rackSlot;
        handler.dataSource = dataSource;
        handler.routingSource = routing;
        // leftLevel holds the routing mode and is watched by the handler itself, so a mode change
        // rebuilds the destination list through dataChanged; rightLevel holds the destination and
        // is watched only by changeWatcher, which just rechecks the button.
        handler.leftLevel = new IntValue<>(rackSlot.routeTarget);
        handler.leftLevel.addListener(handler);
        handler.rightLevel = new IntValue<>(rackSlot.routeSource);
        handler.rightLevel.addListener(handler.changeWatcher);

        handler.modeSelector.bindSelection(handler.leftLevel, RackSlot.routeLabels());
        // A null sender makes updateState keep the slot's stored destination instead of resetting
        // it to the first choice.
        handler.updateState(handler.leftLevel.get(), null);
    }
	
	@Override
	public final LayoutNode buildContent()
    {
		ModuleLayout layout = new ModuleLayout(Dimens.SPACING);
		layout.addPanel(applyHandler);
        layout.owner = host;
        return layout.build();
	}

    /**
     * Holds one channel's routing controls and pending values and performs the send; it passes
     * itself, as LinkBase, to the destination selector.
     */
    static final class ApplyHandler extends BaseWidget implements ParameterListener, LinkBase, LayoutBounds
    {
        final SimpleSelector modeSelector = new SimpleSelector(screenManager, "Mode");
        private final ModuleSelector sendLevelControl = new ModuleSelector(screenManager);
        private final ButtonWidget applyButton = new ButtonWidget(screenManager, "Apply", 0);
        DataSource<?> dataSource;
        RoutingMatrix routingSource;
        RackSlot routingTarget;
        int channelIndex;
        IntValue<Integer> leftLevel;
        IntValue<Integer> rightLevel;
        /**
         * Listens to rightLevel only, so destination changes refresh the button without rebuilding
         * the destination list.
         */
        final EnableWatcher changeWatcher = new EnableWatcher();

        public ApplyHandler(ScreenManager screenManager)
        {
            super(screenManager);
            applyButton.clickListener = this;
            // Starts disabled, and buildLayout adds the button only while it is enabled.
            applyButton.setEnabled(false);
            addChild(modeSelector);
            addChild(sendLevelControl);
            addChild(applyButton);
        }

        @Override
        public final void detach()
        {
            super.detach();
            // routingTarget is set only in bind, together with the two values, so a handler that
            // was never bound has null values and nothing to unhook.
            if (routingTarget == null)
                return;
            leftLevel.removeListener(this);
            rightLevel.removeListener(changeWatcher);
        }

        @Override
        public final LayoutNode buildLayout()
        {
            Container panel = new LinearContainer(Container.START, Dimens.SPACING);
            panel.add(modeSelector);
            panel.add(sendLevelControl);

            if (applyButton.isEnabled())
                panel.add(applyButton);
            return panel.build();
        }

        /**
         * Rebuilds the destination list for a routing mode. Mode 0 has no destination, so the
         * selector is disabled and only the button is rechecked. Mode 5, mode 21 and any other
         * mode each draw their list from a different menu builder.
         */
        public final void updateState(Integer value, Object sender)
        {
            if (value == 0)
            {
                sendLevelControl.setEnabled(false);
                changeWatcher.refreshEnabled();
                return;
            }

            GroupList<OptionItem> sendDestinations;
            if (value == 5)
                sendDestinations = routingSource.inputMenu(dataSource);
            else if (value == 21)
                sendDestinations = RoutingMatrix.fxSendMenu(dataSource, channelIndex);
            else
                sendDestinations = routingSource.directOutMenu(dataSource);

            sendLevelControl.clear();
            // When the user picked the mode, the destination resets to the first item of the first
            // group, with this handler as sender; otherwise, as at bind, the stored destination
            // stays and the button is rechecked directly.
            if (sender == modeSelector)
                rightLevel.set(sendDestinations.get(0).items.get(0).value, this);
            else
                changeWatcher.refreshEnabled();

            sendLevelControl.bindModule(this, sendDestinations);
        }

        @Override
        public final Parameter<Integer> getRightLevel()
        {
            return rightLevel;
        }

        @Override
        public final Parameter<Integer> getLeftLevel()
        {
            return leftLevel;
        }

        @Override
        public final String getLabel()
        {
            return "";
        }

        /**
         * Sends the pending mode and destination through the routing source's multiplexer. A
         * missing multiplexer or any NetworkException shows a connection toast and returns before
         * the values are marked applied.
         */
        @Override
        public final void onClick(int id)
        {
            final Rack rack = (Rack) dataSource.effects;
            try
            {
                int outSlot = rightLevel.get();
                int inType = leftLevel.get();
                int channel = channelIndex;

                SourceMultiplexer mux = rack.source.router.get(SourceMultiplexer.class);
                if (mux == null)
                    throw new NetworkException("");

                // command paths address the channel with an offset of 11008
                int channelId = channel + 11008;

                // Mode 0 sends a path with zeros in place of destination and mode. Mode 5 sends a
                // RouteSettings record, and only when the opened session is not ready. Any other
                // mode sends destination, mode and id, so destination 4, mode 21 and channel 3
                // give a path ending /4/21/11011.
                if (inType == 0)
                {
                    mux.output.send(Commands.encode(mux.config.strings.get(2825) + "/0/0/" + channelId));
                    mux.sendChannel(channel, 0);
                }
                else if (inType == 5)
                {
                    BaseSession connection = mux.config.openChannel();
                    if (!connection.isReady())
                    {
                        MessageFactory factory = ((RouteState) connection.getConfig()).factory;
                        RouteSettings settings = (RouteSettings) factory.templates.get(14);
                        {
                            settings.sourceIndex = outSlot;
                            settings.mode = 43;
                            settings.targetIndex = channel;
                            settings.group = 24;
                            settings.channel = channel;
                        }
                        RecordEnvelope command = (RecordEnvelope) factory.create(3);
                        command.record = settings;

                        ((MessageOutput) mux.output).sendCommand(command);
                        mux.sendChannel(channel, 0);
                    }
                }
                else
                {
                    mux.output.send(Commands.encode(mux.config.strings.get(2826) + "/" + outSlot + "/" + inType + "/" + channelId));
                    mux.sendChannel(channel, 0x16);
                }
            }
            catch (NetworkException ex)
            {
                Toaster.show(screenManager, "You must be connected to a mixer", 0);
                return;
            }

            // Reached only after a send that threw no exception, with this handler as sender.
            leftLevel.markApplied((BaseWidget) this);
            rightLevel.markApplied((BaseWidget) this);
        }

        @Override
        public final void dataChanged(Object value, Object sender)
        {
            updateState((Integer) value, sender);
        }

        /**
         * Keeps the Apply button's enabled state equal to whether either value is set, and
         * rebuilds the layout only when that state flips.
         */
        final class EnableWatcher implements ParameterListener
        {
            public final void refreshEnabled()
            {
                boolean isDirty = leftLevel.isSet() || rightLevel.isSet();
                if (applyButton.isEnabled() != isDirty)
                {
                    applyButton.setEnabled(isDirty);
                    layoutNode = buildLayout();
                    requestLayout();
                }
            }

            @Override
            public final void dataChanged(Object value, Object sender)
            {
                refreshEnabled();
            }
        }
    }
}
