/*
 * Edits a channel strip's input source in a frame under a "Source" label. SourceEditor only wraps
 * an EditorBase body and mirrors its visibility. EditorBase shows a module selector body for one
 * of the strip's links, plus a header check, a pad check and a gain knob from the strip's mic
 * settings. Which link is shown comes from a fixed index or, if that index is negative, from the
 * strip's selector parameter, with a listener redrawing on change. The mic settings come from the
 * data source and refresh through dataChanged.
 */
package lorviDex.bus;

import lorviDex.ui.Dimens;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.checkable.CheckWidget;
import lorviDex.checkable.IconCheckWidget;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Frame;
import lorviDex.layout.RowContainer;
import lorviDex.dials.KnobWidget;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.element.Element;
import lorviDex.xx.LabelWidget;
import lorviDex.lazy.LazyValue;
import lorviDex.layout.LayoutNode;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.pickers.ValueFormatter;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.ModuleSelector;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;

public class SourceEditor extends BaseWidget {
	protected final LabelWidget sourceLabel = new LabelWidget(screen, "Source");
	protected final EditorBase<?> body;
	protected final PopupWidget spacer = new PopupWidget(screen);
	protected ChannelStrip selectedItem;
	protected DataSource<?> sourceData;

	public SourceEditor(final ScreenManager parent,
			final EditorBase<?> editor) {
		super(parent);
		this.body = editor;
		this.addChild(this.spacer);
		this.addChild(this.sourceLabel);
		this.addChild(this.body);
	}

	/**
	 * Integer.MIN_VALUE is negative, so the editor follows the strip's selector instead of a fixed
	 * link index.
	 */
	public final void bind(final ChannelStrip data, final DataSource<?> sourceData) {
		this.bindAt(data, sourceData, Integer.MIN_VALUE);
	}

	public void bindAt(final ChannelStrip data, final DataSource<?> sourceData, final int index) {
		this.sourceData = sourceData;
		this.selectedItem = data;
		this.body.bind(data, sourceData, index);
		// The wrapper is visible exactly when the editor body ended up visible after binding.
		this.setVisible(this.body.isVisible());
	}
	
	
	@Override public final void release() {
		super.release();
	}

	@Override public LayoutNode buildLayout() {
		return new Frame(this.sourceLabel, this.spacer,
				this.body).build();
	}

	public static SourceEditor create(ScreenManager parent) {
		return new SourceEditor(parent, new DefaultSourceEditor(parent));
	}

	/**
	 * Subclasses supply the body widget and decide how one link and its option groups are drawn
	 * into it. createBody runs inside this constructor, before any subclass field initializers, so
	 * it must not rely on subclass fields.
	 */
	public abstract static class EditorBase<T extends Element> extends BaseWidget
			implements ParameterListener {
		protected final T body;
		protected final CheckWidget header = new IconCheckWidget(screen);
		protected final CheckWidget pad = new CheckWidget(screen, "Pad");
		protected final KnobWidget list = new KnobWidget(screen);
		private final ValueFormatter sizing = new ValueFormatter();
		/**
		 * Redraws the body when the strip's selector parameter changes. It is only registered when
		 * no fixed index was given.
		 */
		final ParameterListener<Integer> selectionListener = (sender, args) -> {
			this.refreshBody();
		};
		private Parameter<Integer> selectionBinding;
		private LazyValue sourceBinding;
		protected ChannelStrip selectedItem;
		protected DataSource<?> sourceData;
		private int index;

		public EditorBase(final ScreenManager parent) {
			super(parent);
			this.body = this.createBody(parent);
			this.list.formatter = this.sizing;
			this.addChild(this.body);
			this.addChild(this.header);
			this.addChild(this.pad);
			this.addChild(this.list);
		}

		/**
		 * Rebinding first drops the listener on the previous selector, so an old strip can no
		 * longer redraw this editor.
		 */
		public final void bind(final ChannelStrip data,
				final DataSource<?> sourceData, final int index) {
			this.selectedItem = data;
			this.sourceData = sourceData;
			this.index = index;
			this.sizing.setSource(() -> data, sourceData);
			if (this.selectionBinding != null) {
				this.selectionBinding.removeListener(this.selectionListener);
				this.selectionBinding = null;
			}
			final ControlGroup mixer = data.config;
			if (mixer.links().length > 0) {
				// Only a negative index follows the selector. A fixed index ignores it.
				if (index < 0) {
					this.selectionBinding = mixer
							.getSelector();
					if (this.selectionBinding != null) {
						this.selectionBinding.addListener(this.selectionListener);
					}
				}
				this.refreshBody();
			} else {
				// A strip with no links hides the body and skips the selector.
				this.body.setVisible(false);
			}

			// The strip value lookup is one-based: index 2 asks for value 3, and any negative
			// index asks for 1.
			final int lookup = index < 0 ? 1 : index + 1;
			if (this.sourceBinding != null) {
				this.sourceBinding.removeListener(this);
			}
			this.sourceBinding = sourceData.createStripValue(data, lookup);
			this.sourceBinding.addListener(this);
			this.updateHeader(this.sourceBinding.resolveValue());
			// The editor stays visible if any of its three parts is visible.
			this.setVisible(
					this.body.isVisible() || this.list.isVisible()
							|| this.header.isVisible());
		}

		/**
		 * Drops both listeners so neither the mic settings nor the selector can update a released
		 * editor.
		 */
		@Override public final void release() {
			super.release();
			if (this.sourceBinding != null) {
				this.sourceBinding.removeListener(this);
				this.sourceBinding = null;
			}
			if (this.selectionBinding != null) {
				this.selectionBinding.removeListener(this.selectionListener);
			}
		}

		protected abstract T createBody(ScreenManager parent);

		protected abstract void drawBody(LinkBase place, GroupList<OptionItem> choices);

		/**
		 * The link index starts at 0, is replaced by the selector value when bound, and is
		 * replaced again by a non-negative fixed index. For example, index 1 with selector value 3
		 * draws link 1.
		 */
		private void refreshBody() {
			int lookup = 0;

			if (this.selectionBinding != null) {
				lookup = this.selectionBinding.getValue();
			}
			if (this.index >= 0) {
				lookup = this.index;
			}

			final LinkBase[] parameters = this.selectedItem.config.links();

			// The old body content is released before the range check, so an out-of-range index
			// leaves it released as well as hidden.
			this.body.release();
			if (lookup < 0 || lookup >= parameters.length) {
				this.body.setVisible(false);
				return;
			}

			final GroupList options = this.sourceData.optionSource().getGroups(lookup);
			this.drawBody(parameters[lookup], options);
		}

		/**
		 * All three controls are released before being attached again, so a control never stays
		 * attached to an earlier mic setting.
		 */
		private void updateHeader(final MicSettings preamp) {
			this.list.release();
			this.header.release();
			this.pad.release();
			this.list.attach(preamp.gain);
			this.header.bindValue(preamp.phantom);
			this.pad.bindValue(preamp.getPhantomState());
		}

		@Override public final LayoutNode buildLayout() {
			final float padDp = Dimens.gap;

			final Container path = new LinearContainer(
					0, padDp);
			path.gravity = Container.END;
			if (this.body.isVisible()) {
				path.add(this.body);
			}

			final RowContainer selection = new RowContainer(Container.START, padDp);
			final LinearContainer muteGroup = new LinearContainer(
					0, padDp);

			this.header.setHeight(Dimens.buttonSize * 0.6f);
			// The pad check copies the header's height, which is set just before so the two
			// buttons line up.
			this.pad.setHeight(this.header.getSize().height);
			muteGroup.add(this.header);
			muteGroup.add(this.pad);
			selection.add(muteGroup.build());
			selection.add(this.list);
			path.add(selection.build());
			return path.build();
		}
		
		/**
		 * The sender carries the new mic settings.
		 */
		@Override public void dataChanged(final Object sender, final Object args) {
			this.updateHeader((MicSettings) sender);
		}
	}
	
	/**
	 * Uses a module selector as the body and draws the chosen link with its options for the bound
	 * strip.
	 */
	public final static class DefaultSourceEditor extends EditorBase {
		public DefaultSourceEditor(final ScreenManager parent) {
			super(parent);
		}

		@Override protected final void drawBody(final LinkBase place, final GroupList choices) {
			((ModuleSelector) this.body).bindModuleWithOptions(place, choices, selectedItem);
		}

		@Override protected final Element createBody(final ScreenManager parent) {
			return new ModuleSelector(parent);
		}
	}
}
