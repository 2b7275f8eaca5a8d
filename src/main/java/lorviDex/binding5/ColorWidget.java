/*
 * Keeps a view's colour in step with a parameter. On attach, the first item of the "color" action,
 * if there is one, is bound. ColorBinding then follows that parameter's extra ChannelStrip to its
 * config parameter and starts a ParamBinding on it. Channel changes then pass the channel's
 * styleClass to the view as its colour. Whenever no channel can be followed, the fixed key is sent
 * as the colour instead. detach releases the listener and the running binding before the view
 * itself detaches.
 */
package lorviDex.binding5;

import lorviDex.action.ActionRecord;
import lorviDex.bindings.ChannelListener;
import lorviDex.bindings.ParamBinding;
import lorviDex.channel6.ChannelDef;
import lorviDex.labels.Labelled;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamListener;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.element.Element;
import lorviDex.util.Callbacks;

public class ColorWidget<T extends Element> extends ConditionalView<T> implements Callbacks.Callback
{
	private final ColorBinding binding;

	public void announce(String color) {
		// Only views that are Labelled can take a colour; for others the call does nothing.
		if (this.view instanceof Labelled) {
			((Labelled)this.view).setColor(color);
		}

	}

	@Override
	public final void detach() {
		this.binding.release();
		super.detach();
	}

	@Override
	public void attach() {
		ActionRecord action = this.context.getAction("color");
		if (action != null && !action.items.isEmpty()) {
			BaseParam param = action.items.get(0);
			this.binding.bind(param);
		} else {
			// With no parameter to follow, the key is applied once as a fixed colour, and only
			// when it is not empty.
			ColorBinding binding = this.binding;
			if (!binding.name.isEmpty()) {
				binding.callback.exec(binding.name);
			}
		}

		super.attach();
	}

	public ColorWidget(ScreenManager screenManager, Widget context, T element, String key) {
		super(screenManager, context, element);
		this.binding = new ColorBinding(key, this);
	}

	@Override
	public void exec(Object color) {
		this.announce((String)color);
	}

	/**
	 * Links one parameter to at most one running ParamBinding, and reports colours through the
	 * callback: either a channel's styleClass or the fallback name.
	 */
	public static final class ColorBinding implements ChannelListener {
		final String name;
		final Callbacks.Callback<String> callback;
		BaseParam param;
		ParamBinding binding;
		private final ParamListener listener = new ParamListener() {
			@Override
			public final void onValue(Object sender, int flags) {
				// Each new value stops the previous channel binding first, so only the binding for
				// the current value stays live.
				if (binding != null) {
					binding.stop();
				}

				// The parameter's extra is cast to ChannelStrip; a null strip or a strip config
				// without a parameter falls back to the name.
				ChannelStrip strip = (ChannelStrip)param.getExtra();
				if (strip == null) {
					ColorBinding.this.applyDefault();
					return;
				}

				Parameter channelParam = strip.config.parameter;
				if (channelParam == null) {
					ColorBinding.this.applyDefault();
					return;
				}

				binding = new ParamBinding(channelParam, ColorBinding.this);
				binding.start();
			}

			@Override
			public final void onChanged() {
			}

			@Override
			public final void onActive(boolean active) {
				// When the parameter goes inactive, the colour reverts to the name; a running
				// channel binding is not stopped here.
				if (!active) {
					ColorBinding.this.applyDefault();
				}

			}
		};

		final void applyDefault() {
			this.callback.exec(this.name);
		}

		public final void bind(BaseParam widgetActionParam) {
			this.param = widgetActionParam;
			this.param.addListener(this.listener);
			// Runs the value handler at once, so the current value is applied without waiting for
			// the first change.
			this.listener.onValue(this, 0);
		}

		@Override
		public final void onChannelChanged(ChannelDef def) {
			this.callback.exec(def.styleClass);
		}

		public ColorBinding(String name, Callbacks.Callback<String> callback) {
			this.name = name;
			this.callback = callback;
		}

		/**
		 * Can be called before bind, because both the parameter and the binding are checked for
		 * null.
		 */
		public final void release() {
			if (this.param != null) {
				this.param.removeListener(this.listener);
			}

			if (this.binding != null) {
				this.binding.stop();
			}

		}
	}
}
