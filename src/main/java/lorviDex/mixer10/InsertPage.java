/*
 * Presents one insert effect of the channel, picked by an index that arrives through the page
 * params and is stored as "insIdx". The base update calls getName, which resolves the insert.
 * Update then passes that insert to InsertContent, which subscribes to the insert's "fx" node and
 * rebinds its rack view and selector whenever that node changes. Tapping the slot view opens
 * InsertSetupPanel, where send and return slots are edited. On Apply they are checked against
 * other inserts, then either applied or reverted.
 */
package lorviDex.mixer10;

import java.util.ArrayList;
import java.util.List;

import lorviDex.state.GameState;
import lorviDex.buttons.Button;
import lorviDex.buttons.Router;
import lorviDex.subscription.NodeSubscription;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialogs.Widget;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.fxview.FxRackView;
import lorviDex.intent.Intent;
import lorviDex.config.JsonObject;
import lorviDex.labels.LabelledSelector;
import lorviDex.layout.StackLayout;
import lorviDex.layout.Frame;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.layout.Padding;
import lorviDex.links.LinkKeys;
import lorviDex.modules.ModulePanel;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.popup.PopupWidget;
import lorviDex.effects.EffectNode;
import lorviDex.routing.RouteSlots;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.EffectRackSelector;
import lorviDex.selector.ModuleSelector;
import lorviDex.selector.SimpleSelector;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.options.Slot;
import lorviDex.toggle.SwitchView;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.menu.PathJoiner;
import lorviDex.menu.ScopedNode;
import lorviDex.ui.ConnectionListener;
import lorviDex.ui.Dimens;
import lorviDex.util.Pair;
import lorviDex.observable.Observables;
import lorviDex.widget.BaseWidget;

public final class InsertPage extends EffectPage<ModulePanel> {

    /**
     * Index into the channel's outputs. load defaults it to 0 when the key is absent.
     */
    private int insertIndex;
    private InsertEffect insert;

    public InsertPage(GameState context, int slot) {
        super(context, 68, slot);
    }

    @Override
    public final void setParams(int... params) {
        // Only the first param is used; an empty array keeps the current index.
        if (params.length > 0) this.insertIndex = params[0];
    }

	@Override
	public final int[] getParams() {
		return new int[]{ insertIndex };
	}

    @Override
    protected final int getDefaultSize() {
        return 0;
    }

    @Override
    protected final String getName() {
		final var insertEffects = channel.getOutputs();

		if (insertIndex >= 0 && insertIndex < insertEffects.length) {
			insert = insertEffects[insertIndex];
		}
		if (insert == null) return "Insert";

        return insert.asItem().getDisplayLabel();
    }

    @Override
    protected final int getMaxValue() {
        return 4096;
    }

	@Override
	public final void load(JsonObject json) {
		insertIndex = json.getInt("insIdx", 0);
	}

	@Override
	public final void save(JsonObject json) {
		json.putInt("insIdx", insertIndex);
	}

	@Override
    public final void update() {
        super.update();
        // Relies on super.update having called getName, which set insert. With no insert resolved,
        // the content is shown without insert data.
        if (insert == null) return;

		// The cast holds because createContent always returns an InsertContent.
		final var content = (InsertContent) super.content;
        content.showInsert(insert);
    }

	@Override
	public final void addControls(Intent intent) {
		addResizeControl(intent);

		super.addControls(intent);
	}

    @Override
    protected final ModulePanel createContent() {
        return new InsertContent(screens);
    }

	public static final class InsertContent extends ModulePanel implements Listener {

		final Router router;
		private final SwitchView slotView;
		private final EffectRackSelector levelMeter;
		private final PopupWidget inputMeter;
		final RouteSlots routeSlots;

		/**
		 * The insert most recently shown; the slot view's click handler reads it to open the setup
		 * panel.
		 */
		InsertEffect insert;
		/**
		 * Subscription on the insert's "fx" path that reports changes to onChange. It is replaced
		 * on each showInsert and released on dispose.
		 */
		NodeSubscription effectChain;
        private final FxRackView fader;

		public InsertContent(ScreenManager screens) {
			super(screens);

			router = new Router.Impl(screens);
			slotView = new SwitchView(screens, 16, "");
			levelMeter = new EffectRackSelector(screens);
			routeSlots = new RouteSlots(screens);
			inputMeter = new PopupWidget(screens);
            fader = new FxRackView(screens, moduleContext);
            fader.enabled = true;
			slotView.thumb.setVisible(false);

			addChild(inputMeter);
			addChild(router);
			addChild(slotView);
			addChild(levelMeter);
			addChild(fader);
			addChild(routeSlots);

			levelMeter.longPressMode = true;
			// The rack selector gets twice its natural height.
			levelMeter.setPreferredHeight(levelMeter.getSizeMetrics().height * 2);

			// The field is read at click time, so the setup panel always opens for the insert
			// shown last.
			slotView.clickHandler = (value) -> new InsertSetupPanel(screens, insert, moduleContext).open();
		}

        @Override
        public final void setActive(boolean active) {
            // fader is final and is only null before the constructor assigns it, so calls made
            // earlier in construction are skipped.
            if (fader == null) return;

            fader.setActive(active);
		}

		/**
		 * Releases any previous subscription before creating the next, so only one is live at a
		 * time. onChange is then called directly so the fader and rack selector bind at once,
		 * without waiting for a change. A relayout happens only once the panel has a width.
		 */
		public final void showInsert(InsertEffect insert) {
			this.insert = insert;
			if (effectChain != null) effectChain.release();
			effectChain = new NodeSubscription(PathJoiner.joinPath(insert.getName(), "fx"), this);
			effectChain.attach(insert);
			router.bind(insert.enabled);
			routeSlots.bind(insert);
			onChange(null, null, null);

			if (width > 0) layoutChildren();
		}

		@Override
		public final void bindInfo(OverviewPage page) { }

		@Override
		public final void bind(ChannelStrip channel, DataSource<?> moduleContext) { }

		@Override
		public final void dispose() {
            super.dispose();

            if (effectChain != null) {
                effectChain.release();
                effectChain = null;
            }
		}

		@Override
		public final void layoutChildren() {
			// Nothing is laid out until moduleContext exists; onChange also reads
			// moduleContext.effects.
			if (moduleContext == null) return;

			// A new frame is built on every layout pass. Its top row holds the router, slot view,
			// rack selector and route slots, stacked with the popup widget, and the fader is the
			// frame's main content.
			final var topFrame = new Frame(Dimens.gap);

			final var row = new RowContainer(Container.START, Dimens.gap);
			slotView.setPreferredHeight(Dimens.unitWidth * 0.7f);
			row.add(router);
			row.add(slotView);
			row.add(levelMeter);
			row.add(routeSlots);
			topFrame.setChild(new StackLayout(new Padding(row.build()).build(), inputMeter));
			if (fader != null) topFrame.content = fader;

			topFrame.setBounds(x, y + Dimens.gap, width, height - Dimens.gap);
		}

		@Override
		public final void onChange(Menu menu, String path, Object value) {
            fader.setVisible(false);
            levelMeter.setVisible(false);

			levelMeter.dispose();
            fader.dispose();

            final var effectMenu = insert.child("fx");
			if (effectMenu == null) return;

			Menu node = effectMenu.child(LinkKeys.Effects.KEY);
			// A scoped node is unwrapped so that the effect inside it is checked.
			if (node instanceof ScopedNode) node = ((ScopedNode) node).inner;
			if (!(node instanceof EffectNode)) return;
			final var effectNode = (EffectNode) node;

			final var slotId = effectMenu.getProperty("slot");
			// The fader binds to the effect's index and to the node's "slot" property. Example:
			// index 2 selects racks[2] below.
			fader.bind(moduleContext.effects, effectNode.getIndex(), (Parameter) slotId);
			fader.setVisible(true);

			final var inputRack = moduleContext.effects.racks[effectNode.getIndex()];
			// The rack selector is shown only when the rack at that index is available; otherwise
			// it stays hidden.
			if (inputRack.isAvailable()) {
				levelMeter.setRack(inputRack, moduleContext.effects);
				levelMeter.setVisible(true);
			}

            setVisible(true);
        }
    }

    /**
     * Dialog for choosing where the insert sends and returns. One Slot per insert slot feeds the
     * send route list. A return selector exists only when the insert has a default slot. Each
     * listened slot's parameter gets a RouteListener that is removed on dispose.
     */
    public static final class InsertSetupPanel extends Widget implements ConnectionListener {
        private final Button applyButton;
        private final LabelledSelector<SimpleSelector> tapButton;
        private final LabelledSelector<ModuleSelector> returnRoute;
        private final LabelledSelector<RouteList> sendRoute;
        private final InsertEffect insert;
        private final DataSource<?> inserts;
        private final List<RouteListener> routeEntries = new ArrayList<>();
        private final Slot sendSlots[];
        private final Slot returnSlot;

        public InsertSetupPanel(ScreenManager screens, InsertEffect insert, DataSource<?> inserts) {
            super(screens);

            this.insert = insert;
            this.inserts = inserts;

            applyButton = new Button(screens, "Apply", 0);
            tapButton = new LabelledSelector<>(screens, new SimpleSelector(screens), "Tap");

            setTitle("Insert setup");

            final var slots = insert.getSlots();
            final var send = insert.getDefaultSlot();

            String label;
            // With no default slot the label becomes "Send/Return". There is no return selector,
            // and returnSlot is built on a constant 0 observable and never gets a listener.
            if (send == null) {
                label = "Send/Return";
                returnRoute = null;
                returnSlot = new Slot(Observables.constant(0), "");
            } else {
                label = "Send";
                returnRoute = new LabelledSelector<>(screens, new ModuleSelector(screens), "Return");
                addChild(returnRoute);
                returnSlot = LinkItem.of(send);
                addRoute(returnSlot);
                returnRoute.value.bindModule(returnSlot, insert.getSlotMenu());
            }

            // One send slot per insert slot, each registered through addRoute.
            this.sendSlots = new Slot[slots.length];
            for (int i = 0; i < slots.length; i++) {
                sendSlots[i] = LinkItem.of(slots[i]);
                addRoute(sendSlots[i]);
            }

            sendRoute = new LabelledSelector<>(screens, new RouteList(screens, sendSlots, insert.buildSlotMenu()), label);
            addChild(sendRoute);

            // The tap selector starts at the insert's position. It stays hidden when the selector
            // reports itself not visible, and layoutPanel then leaves it out.
            tapButton.value.setSelection(insert.position);
            tapButton.setVisible(tapButton.value.isVisible());
            addChild(tapButton);

            addChild(applyButton);
            applyButton.owner = this;
        }

        @Override
        public final void dispose() {
            super.dispose();

            // Removes every listener that addRoute registered, so the parameters stop calling into
            // this panel after it is disposed.
            for (final var entry : routeEntries) {
                entry.slot.removeListener(entry);
            }
        }

        @Override
        public final float clampWidth(float width) {
            // Width is capped at five unit widths. Example: with a unit width of 100, an offered
            // width of 800 becomes 500.
            return Math.min(Dimens.unitWidth * 5, width);
        }

        @Override
        public final float clampHeight(float height, float width) {
            return Math.min(Dimens.unitHeight * 5, height);
        }

        @Override
        public final void layoutPanel(float x, float y, float width, float height) {
            final var topFrame = new Frame(Dimens.gap);
            topFrame.setHeader(applyButton);

            final var panel = new RowContainer(Container.START, Dimens.gap * 10);
            if (tapButton.isVisible()) panel.add(tapButton);

            final var routes = new LinearContainer(Container.START, Dimens.gap);
            routes.add(sendRoute);
            if (returnRoute != null) {
                // The return selector is prepared and given two unit widths of height before being
                // added under the send list.
                returnRoute.prepare();
                returnRoute.setPreferredHeight(Dimens.unitWidth * 2);
                routes.add(returnRoute);
            }
            panel.add(routes.build());

            topFrame.content = new Padding(panel.build()).build();
            topFrame.build().setBounds(x, y, width, height);
        }

        @Override
        public final void onClick(int option) {
            // The option argument is ignored. In the scan, a later match overwrites an earlier
            // one, so the conflict reported is the last one found.
            Pair<ChannelStrip, InsertEffect> sendInsert = null, returnInsert = null;

            // look for inserts placed before this one that already use the chosen send or return
            for (final var module : inserts.channels) {
                for (var effect : module.getOutputs()) {
                    // The break only ends the scan of the channel that holds this insert; in every
                    // other channel all outputs are checked.
                    if (effect == insert) break;
                    for (final var slot : sendSlots) {
                        if (effect.matchesAnySlot(slot, insert)) sendInsert = new Pair<>(module, effect);
                    }
                    if (effect.isSlotOf(returnSlot)) returnInsert = new Pair<>(module, effect);
                }
            }

            if (sendInsert != null || returnInsert != null) {
                // Copied into effectively final locals so the dialog lambdas can capture them.
                final var sendUser = sendInsert;
                final var returnUser = returnInsert;

                var message = "";
                if (sendInsert != null) {
                    message += "The send is already in use by " + sendInsert.first + ".\n";
                }
                if (returnInsert != null) {
                    message += " The return is already in use by " + returnInsert.first + ".\n";
                }
                message += "Assign anyways?";

                final var dialog = new ConfirmDialog(screens);
                dialog.setMessage(message);
                // Yes refreshes the inserts found in conflict, applies all slots and closes the
                // panel. No reverts every slot and leaves the panel open.
                dialog.addButton("Yes", (which) -> {
                    if (sendUser != null) sendUser.second.refresh();
                    if (returnUser != null) returnUser.second.refresh();
                    clearRoutes();
                    dismiss();
                });
                dialog.addDismiss("No", (which) -> {
                    for (final var slot : sendSlots) {
                        slot.revert();
                    }
                    returnSlot.revert();
                });
                dialog.setTitle("Insert already in use");
                dialog.open();
            } else {
                // With no conflict the slots are applied and the panel closes straight away.
                clearRoutes();
                dismiss();
            }
		}

		/**
		 * Applies every send slot and then the return slot, each with this panel passed in.
		 */
		private void clearRoutes() {
			for (final var slot : sendSlots) {
			    slot.apply(this);
			}
			returnSlot.apply(this);
		}

		/**
		 * Listens on the slot's parameter and records the entry so dispose can remove it.
		 */
		private void addRoute(Slot send) {
			final var slot = send.getParameter();
            final var entry = new RouteListener(send, slot);
			slot.addListener(entry);
			routeEntries.add(entry);
		}

		/**
		 * Per-slot listener that keeps the link it watches, so the insert can be told which one
		 * changed.
		 */
		final class RouteListener implements ParameterListener {
			final LinkBase send;
			final Parameter<Integer> slot;

			RouteListener(LinkBase send, Parameter<Integer> slot) {
				this.send = send;
				this.slot = slot;
			}

			@Override
			public final void dataChanged(Object value, Object from) {
				final Integer id = (Integer) value;

				// Changes reported with the insert as their source are skipped. Any other source
				// makes the insert recompute its links from all send slots, the return slot and
				// the link that changed.
				if (from != insert) insert.onLinksChanged(sendSlots, returnSlot, send);
			}
		}
    }

	/**
	 * Row of module selectors, one per slot, all bound to the same menu. Each child is given a
	 * preferred height of two unit widths when the row is built.
	 */
	static final class RouteList extends BaseWidget {
        public RouteList(ScreenManager screens, Slot[] slots, GroupList menu) {
            super(screens);

            for (int i = 0; i < slots.length; i++) {
                final var selector = new ModuleSelector(screens);
                selector.bindModule(slots[i], menu);
                addChild(selector);
            }
        }

		@Override
		public final lorviDex.layout.LayoutNode buildContent() {
			final var layout = new RowContainer(Container.START, Dimens.gap);
			for (final var child : children) {
				child.setPreferredHeight(Dimens.unitWidth * 2);
				layout.add(child);
			}
			return layout.build();
		}
	}
}
