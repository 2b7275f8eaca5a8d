/*
 * Copies one mix's send settings into another mix, or writes a fixed level, across all mono
 * channels. The source list holds two fixed levels, an optional default level and every available
 * choice; the destination list holds the available choices only. Each list's selection is bound to
 * sourceIndex or destIndex. Copy checks the pro license, shows a modal progress dialog and runs
 * the copy on the loader executor, which dismisses the dialog at the end. The panel also builds
 * and binds the rows of both lists.
 */
package lorviDex.tools;

import lorviDex.ui.AlertDialog;
import lorviDex.dialog.ProgressDialog;
import lorviDex.dialogs.Widget;
import lorviDex.screen.ScreenManager;
import lorviDex.services.Services;
import lorviDex.notify.Toaster;
import lorviDex.param.Parameter;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.strips.ChannelStrip;
import lorviDex.mixcopy.CopyException;
import lorviDex.mixcopy.CopyPlan;
import lorviDex.host.Bootstrap;
import lorviDex.levels.CopyResult;
import lorviDex.levels.LevelOption;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.layout.Pad;
import lorviDex.layout.Frame;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.buttons.Button;
import lorviDex.widgets.ItemRow;
import lorviDex.widgets.MixRow;
import lorviDex.xx.LabelWidget;
import lorviDex.itemlists.ItemList;
import lorviDex.itemlists.SelectionListener;
import lorviDex.frames.Fader;

import java.util.ArrayList;
import java.util.List;

public final class CopyResetPanel extends Widget implements ClickListener, SelectionListener {

    /**
     * Replaced on every click; the background task dismisses whichever dialog this field holds
     * when it finishes.
     */
    private ProgressDialog copyDialog;
    private final ItemList<LevelOption, MixRow> sourceList = new ItemList<>(screen);
    private final ItemList<LevelOption, MixRow> destList = new ItemList<>(screen);
    private final LabelWidget sourceLabel = new LabelWidget(screen, "Source");
    private final LabelWidget destLabel = new LabelWidget(screen, "Destination");
    private final Button copyButton = new Button(screen, "Copy", 1);
    /**
     * The copy task compares sourceIndex with the sentinel ids, so the fixed-level branches run
     * only when the bound value equals the chosen option's id.
     */
    private final Parameter<Integer> sourceIndex = Observables.of(0);
    private final Parameter<Integer> destIndex = Observables.of(0);
    private final Fader fader = new Fader(screen);
    private final DataSource<?> mix;

    public CopyResetPanel(ScreenManager screen, DataSource<?> strip) {
        super(screen);
        setTitle("Copy / Reset Mix");
        mix = strip;
        copyButton.listener = this;
        List<ChoiceOption<LevelOption>> sourceOptions = new ArrayList<>();
        // Sentinel source ids for the fixed "-inf dB" and "0 dB" levels
        sourceOptions.add(ChoiceOption.of(new LevelOption.NamedLevel("-∞ dB"), -2147483647));
        sourceOptions.add(ChoiceOption.of(new LevelOption.NamedLevel("0 dB"), -2147483646));
        LevelOption def = strip.getDefaultLevel();
        // The strip's default level, when present, gets id -1, which no branch of the copy task
        // singles out, so it is resolved through resolveSend like a normal mix.
        if (def != null) sourceOptions.add(ChoiceOption.of(def, -0b1));
        List<ChoiceOption<LevelOption>> destOptions = new ArrayList<>();
        for (ChoiceOption<LevelOption> option : strip.choices) {
            // Unavailable choices are left out of both lists; with 8 choices of which 6 are
            // available, the source list holds 8 or 9 entries and the destination list 6.
            if (option.value.isAvailable()) {
                sourceOptions.add(option);
                destOptions.add(option);
            }
        }
        sourceList.listener = this;
        destList.listener = this;
        sourceList.setItems(sourceOptions.toArray(new ChoiceOption[0]));
        destList.setItems(destOptions.toArray(new ChoiceOption[0]));
        sourceList.bindSelection(sourceIndex);
        destList.bindSelection(destIndex);
        fader.setSlots(2);
        addChild(fader);
        addChild(destLabel);
        addChild(sourceLabel);
        addChild(sourceList);
        addChild(destList);
        addChild(copyButton);
    }

    @Override
    public final float measureHeight(float maxWidth, float maxHeight) {
        return maxHeight * 0.90f;
    }

    /**
     * Lays out the source column (label over list), the padded fader and the destination column in
     * one row, with the copy button at the bottom; the layout is rebuilt on every draw.
     */
    @Override
    public final void drawPanel(float x, float y, float width, float height) {
        Frame root = new Frame(Dimens.unit);
        Frame nameCol = new Frame(0);
        nameCol.setChild(sourceLabel);
        nameCol.content = sourceList;
        nameCol.build();
        Frame nameCol2 = new Frame(0);
        nameCol2.setChild(destLabel);
        nameCol2.content = destList;
        nameCol2.build();
        RowContainer spaced = new RowContainer(Container.CENTER);
        spaced.spacing = Dimens.unit * 2;
        spaced.add(nameCol, 1);
        Pad faderPad = new Pad(1.3f);
        faderPad.add(fader);
        spaced.add(faderPad.build(), 0.2f);
        spaced.add(nameCol2, 1);
        spaced.build();
        root.content = spaced;
        root.addBottom(copyButton);
        root.build();
        root.setBounds(x, y, width, height);
    }

    @Override
    public final void onClick(int id) {
        // Without a pro license only a toast is shown and no dialog or task starts.
        if (!new Services(screen).license.isPro()) {
            Toaster.show(screen, "Only available in pro version", 0);
            return;
        }

        CopyPlan op = new CopyPlan(mix);

        copyDialog = new ProgressDialog(screen);
        copyDialog.setTitle("Copying...");
        copyDialog.setMessage("Copying mix... please wait");
        copyDialog.setCancelable(false);
        copyDialog.setIndeterminate(true);
        copyDialog.show();

        Bootstrap.ResourceLoader.executor().submit(() -> {
            try {
                int src = sourceIndex.get();
                int dest = destIndex.get();
                ChannelStrip target = op.mixes.channelAt(dest);
                if (target == null) throw new CopyException("Target mix not found " + dest);
                // Automation of the target mix's sends is switched off before any value is
                // written.
                target.sendList.enableAutomation.apply(false, op);
                boolean applied = false;
                for (ChannelStrip strip : op.mixes.channels) {
                    // Only mono channels are processed. A missing source send skips the channel,
                    // and a missing destination send leaves it unchanged.
                    if (!strip.isStereo()) {
                        CopyResult copyResult = null;
                        if (src == -2147483647) {
                            // -∞ dB is written as level -128 and 0 dB as 0, with no source send
                            // read.
                            copyResult = CopyPlan.fixedLevel(strip, -128f);
                        } else if (src == -2147483646) {
                            copyResult = CopyPlan.fixedLevel(strip, 0f);
                        } else {
                            CopyResult sendResult = op.mixes.resolveSend(strip, src, false, false);
                            if (!sendResult.isEmpty()) copyResult = sendResult;
                        }
                        if (copyResult == null) continue;
                        CopyResult result = op.mixes.resolveSend(strip, dest, false, false);
                        if (!result.isEmpty()) {
                            applied = true;
                            // Level, tap value, pan and on/off are each copied only when both
                            // sides expose them, so a source lacking pan leaves the destination
                            // pan as it was.
                            if(result.level != null && copyResult.level != null) result.level.apply(copyResult.level.get(), op);
                            if(result.tap != null && copyResult.tap != null) {
                                if(result.tap.value != null && copyResult.tap.value != null) {
                                    result.tap.value.apply(copyResult.tap.value.get(), op);
                                }
                            }
                            if(result.pan != null && copyResult.pan != null) result.pan.apply(copyResult.pan.get(), op);
                            if(result.onOff != null && copyResult.onOff != null) result.onOff.apply(copyResult.onOff.get(), op);
                            try {
                                // Pauses 15 ms after each written channel, so 32 written channels
                                // add about 480 ms to the copy.
                                Thread.sleep(15);
                            } catch (InterruptedException ignored) {}
                        }
                    }
                }
                // When no mono channel had a destination send, the copy is reported as
                // incompatible through the alert below.
                if (!applied) {
                    throw new CopyException("Source and Target not compatible");
                }
            } catch (CopyException ex) {
                AlertDialog.create(screen, "Can't copy", ex.getMessage()).show();
            } finally {
                // Runs on every exit from the task, including exceptions other than CopyException,
                // so the non-cancelable progress dialog is closed in each case.
                copyDialog.dismiss();
            }
        });
    }

    /**
     * Serves both lists: a reused row is refreshed and then bound to the new level option.
     */
    @Override
    public final void bindView(ItemRow view, Object item, int index) {
        MixRow mv = (MixRow) view;
        LevelOption item2 = (LevelOption) item;
        MixRow rowView = mv;
        rowView.refresh();
        rowView.bind(item2);
    }

    @Override
    public final Object createView(ScreenManager context, Object item, int index) {
        LevelOption item2 = (LevelOption) item;
        MixRow view = new MixRow(context, mix);
        view.bind(item2);
        return view;
    }
}
