/*
 * Abstract panel for choosing a send tap per bus and pushing it to the mixer. The constructor
 * takes the given mix's sends and keeps the first option of each group of getBusCount() entries
 * when it has tap automation. It then builds three parallel arrays of label, selector and Apply
 * button, all indexed like busItems and tapOptions. Apply i reads tapOptions i and hands busItems
 * i with that tap to the getMixerBus visitor on the loader executor, behind a progress dialog.
 * Subclasses supply the bus count, the label text and the visitor.
 */
package lorviDex.tools;

import lorviDex.ui.AlertDialog;
import lorviDex.dialog.ProgressDialog;
import lorviDex.dialogs.Widget;
import lorviDex.screen.ScreenManager;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.host.Bootstrap;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendVisitor;
import lorviDex.param.Parameter;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.buttons.Button;
import lorviDex.xx.LabelWidget;
import lorviDex.panels.Panel;
import lorviDex.selector.SimpleSelector;
import lorviDex.selection.SelectionValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public abstract class GlobalSendTapConfig extends Widget {

    private final LabelWidget[] channelConfigs;
    private final SimpleSelector[] linkControls;
    private final Button[] busSlots;
    private final List<Parameter<Integer>> tapOptions = new ArrayList<>();
    private final Panel tapList = new Panel(screen);
    protected final DataSource<?> strip;
    protected final ChannelStrip targetMix;
    private ProgressDialog setupDialog;
    private final List<ChoiceOption<SendItem>> busItems = new ArrayList<>();

    public GlobalSendTapConfig(ScreenManager screen, ChannelStrip mix, DataSource<?> strip) {
        super(screen);
        this.strip = strip;
        targetMix = mix;
        setTitle("Global send tap config");
        // getBusCount and createBusLabel are called from this constructor before a subclass's own
        // field initializers have run, so their overrides cannot depend on subclass instance
        // fields.
        int busCount = getBusCount();
        ChoiceOption<SendItem>[] options = mix.main.selectSends(strip);
        // Integer division: 26 options with a bus count of 8 give 3 groups read at indices 0, 8
        // and 16, and the 2 leftover options are ignored; a bus count of 0 throws
        // ArithmeticException.
        int fxCount = options.length / busCount;
        for (int i = 0; i < fxCount; i++) {
            ChoiceOption<SendItem> option = options[i * busCount];
            // Groups whose first option has no tap automation get no row, so row i need not match
            // group i.
            if (option.value.tapAutomation != null) {
                busItems.add(option);
                SelectionValue<Integer> sel = new SelectionValue<>(option.value.tapAutomation);
                // Each selection wraps the option's tap automation; the selector in row i is given
                // tapOptions i.
                sel.bind(0, this);
                tapOptions.add(sel);
            }
        }
        channelConfigs = new LabelWidget[busItems.size()];
        linkControls = new SimpleSelector[channelConfigs.length];
        busSlots = new Button[channelConfigs.length];
        for (int i = 0; i < channelConfigs.length; i++) {
            LabelWidget chlb = new LabelWidget(screen, "");
            chlb.setText(createBusLabel(busItems.get(i).value));
            tapList.addChild(chlb);
            channelConfigs[i] = chlb;
        }
        for (int i = 0; i < linkControls.length; i++) {
            SimpleSelector selector = new SimpleSelector(screen);
            selector.setSelection(tapOptions.get(i));
            tapList.addChild(selector);
            linkControls[i] = selector;
        }
        BusSetupListener listener = new BusSetupListener();
        for (int i = 0; i < busSlots.length; i++) {
            // The button id is its row index, which BusSetupListener uses to look up tapOptions
            // and busItems.
            Button btn = new Button(screen, "Apply", i);
            btn.listener = listener;
            tapList.addChild(btn);
            busSlots[i] = btn;
        }
        addChild(tapList);
    }

    @Override
    public final void drawPanel(float x, float y, float width, float height) {
        Container tapColumn = new LinearContainer(Container.START, Dimens.unit);
        for (int i = 0; i < channelConfigs.length; i++) {
            RowContainer row = new RowContainer(Container.CENTER);
            row.add(channelConfigs[i], 1);
            row.add(linkControls[i], 2);
            row.add(busSlots[i], 1);
            tapColumn.add(row.build());
        }
        tapColumn.build().setBounds(x, y, width, 9000);
        tapList.drawAt(x, y, width, height);
    }

    @Override
    public final float measureWidth(float containerWidth) {
        // Fixed width, independent of the container.
        return Dimens.pad * 4 + Dimens.unit * 2;
    }

    @Override
    public final float measureHeight(float containerWidth, float containerHeight) {
        return containerHeight * 0.85f;
    }

    final class BusSetupListener implements ClickListener {
        private BusSetupListener() {}

        @Override
        public final void onClick(final int index) {
            // The tap is read when Apply is clicked, before the task is queued, so a later change
            // of the selector does not affect this write.
            final int selectedTap = tapOptions.get(index).get();
            setupDialog = new ProgressDialog(screen);
            setupDialog.setTitle("Setting up bus...");
            setupDialog.setMessage("Syncing data to mixer");
            setupDialog.setIndeterminate(true);
            setupDialog.show();
            // The mixer write runs on the loader executor. The dialog is dismissed on success and
            // on timeout, interrupt or runtime failure.
            Bootstrap.ResourceLoader.executor().submit(() -> {
                SendVisitor visitor = getMixerBus();
                try {
                    visitor.visit(busItems.get(index).value, selectedTap);
                    setupDialog.dismiss();
                } catch (TimeoutException | InterruptedException | RuntimeException e) {
                    setupDialog.dismiss();
                    AlertDialog.create(screen, "Could not setup bus", e.getMessage()).show();
                }
            });
        }
    }

    protected abstract Parameter<String> createBusLabel(SendItem option);

    protected abstract int getBusCount();

    protected abstract SendVisitor getMixerBus();
}
