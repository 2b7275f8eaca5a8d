/*
 * Sends channel widget whose panel, SendsNode, holds one SendsGroup. bind fills that group with
 * the send choices of a strip's main channel, or with no choices when the strip has no mix
 * channels.
 */
package lorviDex.channels2;

import lorviDex.modules.ModulePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.mixer10.OverviewPage;
import lorviDex.state.GameState;
import lorviDex.sends.SendsGroup;

public final class SendsChannel extends ChannelBase {

	public final String getType() {
		return "channelSends";
	}

	public final String getDisplayName() { return "Sends"; }

	protected final ModulePanel createNode(ScreenManager screen, GameState state) {
		return new SendsNode(screen);
	}

	static final class SendsNode extends ModulePanel implements SendsGroup.Callback {
		private SendsGroup sends;

		SendsNode(ScreenManager screen) {
			super(screen);
		}

		public final void bindInfo(OverviewPage overview) {
		}

		public final void bind(ChannelStrip strip, DataSource<?> source) {
			ChoiceOption[] choices;
			if(!strip.hasMixChannels())
				choices = new ChoiceOption[0];
			else
				choices = strip.main.selectSends(source);

			// rebuild when no group exists yet or the number of sends changed
			boolean rebuild = sends == null;
			// Clearing children removes the old group view before a new group of the right size is
			// added.
			if(sends != null && sends.items.size() != choices.length) {
				rebuild = true;
				children.clear();
			}

			if(rebuild) {
				sends = new SendsGroup(screen, choices.length, this);
				sends.enabled = false;
				addView(sends);
			}

			sends.bindChannel(source, strip, choices, 0);

			// A newly built group is laid out at once only if the panel already has a width;
			// otherwise its layout is left to a later relayout call.
			if(rebuild && width > 0) {
				relayout();
			}
		}

		public final void relayout() {
			// relayout can run before any bind, so it creates an empty group here to have
			// something to lay out.
			if(sends == null) {
				sends = new SendsGroup(screen, 0, this);
				addView(sends);
			}

			sends.layout(left, top, width, height);
		}

		public final void onStateChanged(int state) {
		}
	}
}
