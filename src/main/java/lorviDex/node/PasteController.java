/*
 * Copies the clipboard channel's settings to other channels. pasteFromBuffer checks that the
 * clipboard has content, builds a confirmation panel titled with the source channel's number and
 * name, and binds each slot view to one bit of the shared pasteTarget mask. It then registers
 * copyWithProgress as the paste listener. copyWithProgress checks the connection, shows a progress
 * dialog and runs the copy on a background executor, reporting config errors and timeouts in error
 * dialogs.
 */
package lorviDex.node;

import lorviDex.bind.Bound;
import lorviDex.control3.ChannelDevice;
import lorviDex.control3.IntegerParameter;
import lorviDex.control3.NamedValue;
import lorviDex.config.ConfigLoader;
import lorviDex.channel6.DataSource;
import lorviDex.dialog.ErrorDialog;
import lorviDex.dialog.ProgressDialog;
import lorviDex.config.ConfigException;
import lorviDex.mask.BitMask;
import lorviDex.notify.Notifier;
import lorviDex.tools.PasteConfigPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.host.Bootstrap;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Controls "paste to ..." logic
 */
public final class PasteController {

	private final DataSource<?> nodes;
	
	private final ChannelDevice clipboard;
	
	@Bound
	private final ScreenManager context;
	
	/**
	 * Integer used as a bit mask of target channels; it is created from the loaded config's
	 * channelCount and shared by every slot view.
	 */
	final IntegerParameter pasteTarget;
	
	public PasteController(ScreenManager context, ChannelDevice buffer, DataSource<?> channels) {
		this.nodes = channels;
		this.clipboard = buffer;
		this.context = context;
		
	    ConfigLoader loader = new ConfigLoader(this.context);
	    GameConfig config = loader.config;
		this.pasteTarget = new IntegerParameter(config.channelCount);
	}
	
	public final void pasteFromBuffer(int busCount, int targetChannel) {
		// The mask is set before the content check, so it takes busCount even when there is
		// nothing to paste.
		this.pasteTarget.setValue(busCount);
        if (!this.clipboard.hasContent()) {
            Notifier.show(this.context, "Nothing to paste", 0);
            return;
        }
        // The clipboard's index selects the source channel whose number and name go into the title
        // and message.
        int idx = this.clipboard.getIndex();
        String channelName = this.nodes.channels[idx].config.name.getNumberText();
        String channelDescription = this.nodes.channels[idx].config.name.getText();
        NamedValue[] entries = this.clipboard.getEntries();
        String title = new StringBuilder("Copy ").append(channelName).append(" to ...").toString();
        String message = new StringBuilder("Copy ").append(channelDescription).append(" to channel(s) ... ?").toString();
        PasteConfigPanel pasteConfig = new PasteConfigPanel(this.context, message, entries, this.nodes, targetChannel);
        pasteConfig.setTitle(title);
        IntegerParameter target = this.pasteTarget;
        pasteConfig.targetSelector = target;
        for (int i = 0; i < pasteConfig.slotViews.length; ++i) {
            // Slot view i toggles the bit for its channel's value in the shared target; for
            // example, a channel value of 3 uses mask 1 << 3 = 8.
            BitMask channelMask = new BitMask(target, 1 << pasteConfig.channels[i].getValue());
            pasteConfig.slotViews[i].bind(channelMask);
        }
        pasteConfig.pasteListener = this::copyWithProgress;
        pasteConfig.show();
	}
	
    private void copyWithProgress(List<Integer> busses, int busNumber) {
        // The copy is refused only when the data source is online and the clipboard is not
        // connected; in offline mode it proceeds without a connection.
        if (!this.nodes.isOffline() && !this.clipboard.isConnected()) {
            Notifier.show(this.context, "You must be connected to a mixer", 0);
            return;
        }
        ProgressDialog progress = new ProgressDialog(this.context);
        progress.setTitle("Copying");
        progress.setMessage("Please wait...");
        // The dialog cannot be cancelled; the finally block dismisses it whether the copy succeeds
        // or throws ConfigException or TimeoutException.
        progress.setCancelable(false);
        progress.show();
        // The copy runs on the shared executor, so the caller returns as soon as the task is
        // submitted.
        Bootstrap.ResourceLoader.executor().submit(() -> {
        	try {
				this.clipboard.copy(busses, busNumber);
			} catch (ConfigException e) {
                ErrorDialog dialog = ErrorDialog.create(this.context, "Could not copy", e.getMessage());
                dialog.show();
			} catch (TimeoutException e) {
                ErrorDialog dialog = ErrorDialog.create(this.context, "Timeout", "Timeout while copying");
                dialog.show();
			} finally {
                progress.dismiss();
            }
        });
    }
}
