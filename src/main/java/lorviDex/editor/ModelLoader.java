/*
 * Loads mixer model data for the editor's tool and records the connected mixer's inputs in the
 * mixer history. promptModel picks the model name, asking the user when there are several, and
 * loadModelFile starts listening on the event bus, shows a modal progress dialog and runs the data
 * loader on a shared executor. A CONNECTED notice ends listening, closes the dialog, and selects a
 * matching history entry or adds a new one. Unsupported models and I/O errors go to fail, which
 * also stops listening and closes the dialog.
 */
package lorviDex.editor;

import lorviDex.model4.HostAdapter;
import lorviDex.analytics.Tracker;
import lorviDex.analytics.TrackingEvent;
import lorviDex.bind.Bound;
import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.channels.ChannelEntry;
import lorviDex.channels.ChannelList;
import lorviDex.connection.ConnectionListener;
import lorviDex.connection.ConnectionNotice;
import lorviDex.connection.ConnectionEvent;
import lorviDex.status.StatusReporter;
import lorviDex.device2.Endpoint;
import lorviDex.dialog.MessageDialog;
import lorviDex.dialog.ProgressDialog;
import lorviDex.dialog.SelectionDialog;
import lorviDex.host.ResourceLoader;
import lorviDex.logging.Log;
import lorviDex.mixers.FirmwareTooOldException;
import lorviDex.mixers.MixerModel;
import lorviDex.mixers.ModelNotSupportedException;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerEntry;
import lorviDex.settings.MixerHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ModelLoader implements StatusReporter.Listener, ConnectionListener
{
	@Bound private final ScreenManager screen;
	private final ProgressDialog dialog;
	private final ChannelContext channelContext;
	@Bound private final BaseEditor editor;
	private final ProjectSession session;

	public final void promptModel() {
		// Needs editor.tool to be set and at least one model name; a single name is loaded without
		// asking.
		HostAdapter tool = this.editor.tool;
		String[] modelNames = tool.getModelNames();
		if (modelNames.length > 1) {
			(new SelectionDialog(this.screen, "Select model", modelNames, (id) -> {
				// The chosen index is looked up again in the tool's current list of names.
				this.loadModelFile(tool, tool.getModelNames()[id]);
			})).show();
		} else {
			this.loadModelFile(tool, modelNames[0]);
		}

	}

	private void loadModelFile(MixerModel model, String filename) {
		Tracker.getInstance().track(TrackingEvent.of(model, filename));
		// The listener is added before the load starts, so a CONNECTED notice sent during the load
		// is not missed; the dialog opens on the calling thread while loading runs on the
		// executor.
		this.session.eventBus.addListener(this);
		this.dialog.setMessage("Loading data...");
		this.dialog.show();
		ResourceLoader.shared.executor().execute(() -> {
			// This loader is passed in to receive load errors; the last callback ignores progress.
			this.session.dataLoader.load(model, filename, this.channelContext, this, (state, value) -> {
			});
		});
	}

	@Override
	public final void onConnectionEvent(ConnectionNotice event, final Object data) {
		// Notices other than CONNECTED leave the listener registered and the dialog open.
		if (event.is(ConnectionEvent.CONNECTED)) {
			this.session.eventBus.removeListener(this);
			this.dialog.dismiss();
			MixerHistory mixerHistory = this.session.settings.mixerHistory;
			DataSource dataSource = this.session.dataSource;
			MixerHistory presetList = mixerHistory;
			int deviceID = dataSource.getDevice().model.getId();
			ChannelList entries = dataSource.routing.entries;
			List<Integer> indices = new ArrayList<>();
			for (ChannelEntry entry : entries) {
				indices.add(entry.index);
			}
			List<Integer> inputs = indices;
			for (MixerEntry preset : presetList.presets) {
				// Matches on device id and on the same set of input indices, ignoring order: saved
				// inputs [3, 2, 1] match [1, 2, 3]. Because only size and containsAll are
				// compared, [1, 1, 2] also matches [1, 2, 2].
				if (preset.id == deviceID && preset.inputs.size() == inputs.size() && preset.inputs.containsAll(inputs)) {
					presetList.select(preset);
					return;
				}
			}

			// No saved entry matched, so one is added for this device with its current input
			// indices.
			MixerEntry preset = new MixerEntry();
			preset.id = deviceID;
			preset.inputs = inputs;
			presetList.add(preset);
		}
	}

	/**
	 * Status, endpoint and firmware callbacks do nothing here, so the progress dialog stays open
	 * through them.
	 */
	@Override
	public final void onStatus(String status, Runnable onComplete) { }
	@Override
	public final void onEndpointFound(Endpoint endpoint, final Runnable onComplete) { }
	@Override
	public final void onEndpointLost(Endpoint endpoint, final Runnable onComplete) { }
	@Override
	public final void onFirmwareTooOld(FirmwareTooOldException error, Endpoint endpoint) { }
	@Override
	public final void onModelNotSupported(ModelNotSupportedException error) { fail(error); }
	@Override
	public final void onError(IOException error) { fail(error); }

	/** A load that failed: it is logged, the progress dialog closes and the user is told why. */
	private void fail(Exception error) {
		Log.error("ModelLoader", "Loading the model failed", error);
		this.session.eventBus.removeListener(this);
		this.dialog.dismiss();
		MessageDialog.showMessage(this.screen, "Loading failed", error.getMessage());
	}

	public ModelLoader(ScreenManager screen, ProjectSession session, BaseEditor editor, ChannelContext channelContext) {
		this.screen = screen;
		this.session = session;
		this.editor = editor;
		this.dialog = new ProgressDialog(screen);
		// Cannot be cancelled; in this class, only a CONNECTED notice or a failed load dismisses
		// it.
		this.dialog.setModal(true);
		this.dialog.setCancelable(false);
		this.channelContext = channelContext;
	}
}
