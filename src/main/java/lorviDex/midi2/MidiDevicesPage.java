/*
 * Lists the MIDI devices in the project's registry and lets the user add, edit or delete them, or
 * open a device's controllers. The page builds one DeviceListPage, creating it on first show, and
 * reloads its rows from the registry on every show. The "New device" button opens a
 * DeviceEditDialog with no device. The row menu sends an edit or delete action through
 * onDeviceAction, and each dialog's close or confirm handler calls refreshDevices.
 * DeviceEditDialog registers its port form as a registry listener in bind, and the close handlers
 * remove it again through unregisterForm. Hiding the page saves the config.
 */
package lorviDex.midi2;

import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialogs.Widget;
import lorviDex.app.Navigation;
import lorviDex.activity.Activity;
import lorviDex.screen.ScreenManager;
import lorviDex.intent.Intent;
import lorviDex.menu.ActionMenu;
import lorviDex.mixer4.WidgetHost;
import lorviDex.widget.BaseWidget;
import lorviDex.notify.Toast;
import lorviDex.param.Parameter;
import lorviDex.choice.ChoiceOption;
import lorviDex.observable.Observables;
import lorviDex.channel6.DataSource;
import lorviDex.ui.DeviceContext;
import lorviDex.ui.Endpoint;
import lorviDex.ui.Port;
import lorviDex.registry.MidiRegistry;
import lorviDex.session.GameConfig;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.layout.Frame;
import lorviDex.layout.Container;
import lorviDex.layout.GridContainer;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.state.GameState;
import lorviDex.appsettings.SaveLoadMenuPage;
import lorviDex.buttons.Button;
import lorviDex.midinodes.MidiDeviceNode;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.selector.SimpleSelector;
import lorviDex.yn.ItemListener;
import lorviDex.yn.Row;
import lorviDex.yn.RowList;
import lorviDex.ym.Column;
import lorviDex.ym.KeyListener;
import lorviDex.ym.ListTable;
import lorviDex.ym.Table;
import lorviDex.yo.MenuCell;
import lorviDex.editor.BaseEditor;
import lorviDex.project2.ProjectSession;

import java.io.IOException;
import java.util.List;

public final class MidiDevicesPage extends Activity implements ClickListener, KeyListener, ItemListener {

    /**
     * Created only on the first onShow and reused afterwards; refreshDevices assumes it already
     * exists.
     */
    private DeviceListPage deviceList;
    private WidgetHost<DeviceListPage> deviceListView;
    /**
     * The first Intent argument is the action code onDeviceAction receives: 0 opens the setup
     * dialog and any other value deletes.
     */
    Intent[] menuItems = {
            new Intent(0, "Device Setup", 16, 0), new Intent(1, "Delete", 14, 0)
    };

    public MidiDevicesPage(GameState state) {
        super(state, 42);
    }

    @Override
    public final void buildMenu(Intent menu) {
        // Ids 1 and 10 are the ones onMenuItem handles.
        menu.add(1, "Monitor", -1, 0);
        menu.add(10, "Save/Load", 9, 0);
    }

    @Override
    public final void onShow() {
        ProjectSession gameConfig = (ProjectSession) model;
        // A null registry means MIDI is turned off, so the page redirects elsewhere and returns
        // before building the list.
        if (gameConfig.getMidiRegistry() == null) {
            Toast.show(screen, "Midi deactivated - Activate in app setup first.", 1);
            Navigation.showPage(screen, (Activity) screen.getActivity(15));
            return;
        }
        screen.setTitle("Midi");
        screen.setSubtitle("Devices");
        if (deviceList == null) {
            deviceList = new DeviceListPage(screen, this, menuItems, this, this);
            deviceListView = new WidgetHost<>(screen, deviceList);
        }
        // Rows are rebuilt on every show so that changes made on other pages appear.
        deviceList.loadDevices(gameConfig.getMidiRegistry());
        screen.setContent(deviceListView);
    }

    @Override
    public final void onHide() {
        if (deviceListView != null) {
            deviceListView.onHide();
        }
        // A failed save is ignored, so hiding the page never fails.
        try {
            Navigation.saveConfig(screen, (GameConfig) model);
        } catch (IOException ignored) {
        }
    }

    @Override
    public final boolean onMenuItem(int id) {
        if (id == 1) {
            // 70 is the same number MonitorPage passes to its superclass constructor.
            screen.setActivity(((BaseEditor) app).getPage(70));
            return true;
        }
        if (id == 10) {
            SaveLoadMenuPage page = (SaveLoadMenuPage) ((BaseEditor) app).getPage(18);
            screen.setActivity(page);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int id) {
        // -1 is the id given to newDeviceButton, and binding with a null device makes the dialog
        // create a device on Apply.
        if (id == -1) {
            DeviceEditDialog dialog = new DeviceEditDialog(screen);
            dialog.bind(dataSource, null, ((ProjectSession) model).getMidiRegistry());
            // The form is removed from the registry's listeners before the list reloads; otherwise
            // the registry would keep a form whose dialog is closed.
            dialog.setOnClose(choice -> {
                dialog.unregisterForm();
                refreshDevices();
            });
            dialog.show();
        }
    }

    private void refreshDevices() {
        // Calls onHide on the list before loading its rows again from the registry.
        deviceList.onHide();
        deviceList.loadDevices(((ProjectSession) model).getMidiRegistry());
    }

    private void onDeviceAction(int action, Row<DeviceContext> row) {
        if (action == 0) {
            DeviceEditDialog dialog = new DeviceEditDialog(screen);
            dialog.bind(dataSource, row.item, ((ProjectSession) model).getMidiRegistry());
            dialog.setOnClose(choice -> {
                dialog.unregisterForm();
                refreshDevices();
            });
            dialog.show();
        } else {
            DeviceContext device = row.item;
            ConfirmDialog dialog = new ConfirmDialog(screen);
            dialog.setTitle("Delete device " + device.name + "?");
            dialog.setMessage("Are you sure?");
            // The device is removed only on Yes, and the list is then reloaded so its row
            // disappears.
            dialog.setPositive("Yes", choice -> {
                ((ProjectSession) model).getMidiRegistry().remove(device);
                refreshDevices();
            });
            dialog.setNegative("No", null);
            dialog.show();
        }
    }

    @Override
    public final void onItemClick(int id, Object item) {
        Row row = (Row) item;
    }

    @Override
    public final void onItemChange(int id, int value, Object item) {
        Row row = (Row) item;
        // Opens the row's action menu, titled with the device name; the chosen action takes the
        // same path as onItemAction.
        ActionMenu.create(screen, ((DeviceContext) row.item).name, this.menuItems, action -> onDeviceAction(action, row)).show();
    }

    @Override
    public final void onItemSelected(int id, Object item) {
        Row row = (Row) item;
        // Opening a row goes to that device's controllers, identified by its id rather than its
        // row position.
        ControllersPage page = new ControllersPage(state, ((DeviceContext) row.item).id);
        screen.setActivity(page);
    }

    @Override
    public final void onItemAction(int action, Object item) {
        onDeviceAction(action, (Row) item);
    }

    /**
     * Widget holding the "New device" button, a label and a four-column device table whose rows
     * each carry their DeviceContext.
     */
    static final class DeviceListPage extends BaseWidget {
        private final LabelWidget devicesLabel = new LabelWidget(screen, "Devices");
        private final Button newDeviceButton = new Button(screen, "New device", -1);
        private final Table<Row<DeviceContext>> deviceTable = new ListTable<>(this.screen);

        DeviceListPage(ScreenManager screen, MidiDevicesPage listener,
                       Intent[] items, MidiDevicesPage tableListener,
                       MidiDevicesPage cellListener) {
            super(screen);
            addChild(newDeviceButton);
            addChild(devicesLabel);
            addChild(deviceTable);
            deviceTable.setColumns(
                    new Column("Name", true, 0.5F),
                    new Column("I/O", true, 0.5F),
                    new Column("Offset", true, 0.5F),
                    MenuCell.column(items, 0.5F)
            );
            // Every row gets a MenuCell built from the same action items, with the page as owner,
            // so row menus report back to the page.
            deviceTable.cellFactory = (table, id, item) -> {
                MenuCell<?> cell = new MenuCell<>(table, id, item, items);
                cell.owner = cellListener;
                return cell;
            };
            deviceTable.listener = tableListener;
            newDeviceButton.listener = listener;
        }

        public final void loadDevices(MidiRegistry registry) {
            List<DeviceContext> list = registry.devices;
            RowList<DeviceContext> rows = new RowList<>();
            for (DeviceContext device : list) {
                // Columns: name, input and output port on two lines, the getChannel value as
                // offset, and null for the menu column. For example, input "USB" with suffix "1"
                // and output "USB" with no suffix give "USB(1)\nUSB".
                rows.add(device, device.name, formatPortName(device.inputPort) + "\n" + formatPortName(device.outputPort), String.valueOf(device.getChannel()), null);
            }
            deviceTable.setRows(rows);
        }

        @Override
        public final void layoutChildren() {
            // Layout is rebuilt on each pass: the button heads a frame whose content is a second
            // frame with the label over the table.
            Frame root = new Frame(Dimens.unit);
            root.setHeader(newDeviceButton);
            Frame content = new Frame(Dimens.unit);
            content.setHeader(devicesLabel);
            content.content = deviceTable;
            root.content = content;
            root.layout(x, y, width, height);
        }

        private static String formatPortName(Endpoint<?> endpoint) {
            // The suffix is appended in parentheses with no space: name "IAC" with suffix "2"
            // gives "IAC(2)", and a null suffix leaves the name alone.
            String out = endpoint.name;
            String suffix = endpoint.suffix;
            if (suffix != null) {
                out += "(" + suffix + ")";
            }
            return out;
        }
    }

    /**
     * Setup form for one device; a null device means Apply creates a new one in the registry.
     * Edited values live in the Parameter fields and reach the device only on Apply.
     */
    static final class DeviceEditDialog extends Widget implements ClickListener {
        private DeviceContext device;
        private MidiRegistry devices;
        private final MidiDeviceNode deviceForm = new MidiDeviceNode(screen);
        private final LabelWidget nameLabel = new LabelWidget(screen, "Name:", 1);
        private final TextFieldWidget nameField = new TextFieldWidget(screen, "Device name");
        private final Parameter<String> nameValue = Observables.of("");

        private final Button applyButton = new Button(screen, "Apply", 0);
        private final LabelWidget protocolLabel = new LabelWidget(screen, "Protocol:", 1);
        private final Parameter<Integer> protocolValue = Observables.of(2);
        private final SimpleSelector protocolSelector = new SimpleSelector(screen, "Midi Protocol");

        private final LabelWidget sofLabel = new LabelWidget(screen, "SoF source:", 1);
        /**
         * -3 is the value of the "Follow app" entry that bind puts first, so a new device starts
         * on that entry.
         */
        private final Parameter<Integer> sofValue = Observables.of(-3);

        private final SimpleSelector sofSelector = new SimpleSelector(screen, "Sends on fader");

        private final LabelWidget channelOffsetLabel = new LabelWidget(screen, "Ch offset:", 1);
        private final Parameter<Integer> channelOffsetValue = Observables.of(0);
        private final SimpleSelector layerOffsetSelector = new SimpleSelector(screen, "Layer channel offset");

        DeviceEditDialog(ScreenManager screen) {
            super(screen);
            setTitle("Device Setup");
            nameField.bind(nameValue);
            applyButton.listener = this;
            addChild(applyButton);
            addChild(nameLabel);
            addChild(nameField);
            addChild(deviceForm);
            addChild(protocolLabel);
            addChild(protocolSelector);
            addChild(sofLabel);
            addChild(sofSelector);
            addChild(channelOffsetLabel);
            addChild(layerOffsetSelector);
        }

        /**
         * Must run before show and before unregisterForm, because it sets devices. It links the
         * port form to the registry and device, fills its input and output lists, and registers
         * the form as a registry listener. It then seeds the edit values from the device, or picks
         * defaults for a new one.
         */
        public final void bind(
                DataSource<?> bank,
                DeviceContext deviceContext,
                MidiRegistry registry) {
            device = deviceContext;
            devices = registry;
            MidiDeviceNode form = deviceForm;
            // Changing a port in the form only offers a detected protocol through a dialog; it
            // does not overwrite the current choice silently.
            ClickListener onPortChange = v -> applyDetectedProtocol(false);
            form.deviceRegistry = registry;
            form.deviceInfo = deviceContext;
            form.listener = onPortChange;
            form.inputs = registry.inputOptions();
            form.outputs = registry.outputOptions();
            // Selections are applied from the form's stored indices before the port lists are
            // refreshed.
            form.inputDevice.setSelection(form.inputIndex);
            form.outputDevice.setSelection(form.outputIndex);
            form.refreshInputs();
            form.refreshOutputs();
            // The form gets notified when the registry's ports change
            synchronized (registry) {
                registry.listeners.add(form);
            }
            protocolSelector.bindSelection(protocolValue, MidiRegistry.protocolChoices());
            if (deviceContext != null) {
                sofValue.set(deviceContext.sofSource, null);
                nameValue.set(deviceContext.name, null);
                protocolValue.set(deviceContext.protocol.get(), this);
                channelOffsetValue.set(deviceContext.getChannel(), this);
            } else {
                // The default name comes from the device count: with 2 devices it is "Device-3".
                // For a new device, protocol detection is then forced without asking.
                int nextId = registry.devices.size() + 1;
                nameValue.set("Device-" + nextId, null);
                applyDetectedProtocol(true);
            }

            // Channel offsets from 0 to 28 in steps of 4.
            ChoiceOption[] layerOffsets = {
                    ChoiceOption.of("0", 0),
                    ChoiceOption.of("4", 4),
                    ChoiceOption.of("8", 8),
                    ChoiceOption.of("12", 12),
                    ChoiceOption.of("16", 16),
                    ChoiceOption.of("20", 20),
                    ChoiceOption.of("24", 24),
                    ChoiceOption.of("28", 28)
            };
            layerOffsetSelector.bindSelection(channelOffsetValue, layerOffsets);
            ChoiceOption[] bindings = bank.choices;
            // The bank's choices are shifted one slot to make room for "Follow app": 3 bank
            // choices give 4 options.
            ChoiceOption[] options = new ChoiceOption[bindings.length + 1];
            // First entry lets the device follow the app's selection
            options[0] = ChoiceOption.of("Follow app", -3);
            System.arraycopy(bindings, 0, options, 1, bindings.length);
            sofSelector.bindSelection(sofValue, options);
        }

        private void unregisterForm() {
            // Locks the registry, as the add in bind does.
            synchronized (devices) {
                devices.listeners.remove(deviceForm);
            }
        }

        /**
         * Returns early when no input is selected, when no protocol matches the input, or when the
         * match compares equal to the current selection. Otherwise force sets it directly, and
         * without force the user confirms first.
         */
        private void applyDetectedProtocol(boolean force) {
            Port selectedInput = deviceForm.selectedInput();
            if (selectedInput == null) return;
            ChoiceOption<Integer> detectedProtocol = MidiRegistry.findChoice(selectedInput);
            if (detectedProtocol == null || detectedProtocol.value == protocolValue.get()) {
                return;
            }
            if (force) {
                protocolValue.set(detectedProtocol.value, this);
            } else {
                ConfirmDialog dialog = new ConfirmDialog(screen, "Matching protocol detected: " + detectedProtocol.label + "\nUpdate selection?");
                dialog.setTitle("Protocol found");
                dialog.setNegative("No", null);
                dialog.setPositive("Yes", yes -> protocolValue.set(detectedProtocol.value, this));
                dialog.show();
            }
        }

        @Override
        public final float measureWidth(float parentWidth) {
            // Width is 6 units or the parent width, whichever is smaller; height is capped the
            // same way at 5.5 units.
            return Math.min(Dimens.unitWidth * 6.0F, parentWidth);
        }

        @Override
        public final float measureHeight(float contentHeight, float parentHeight) {
            return Math.min(Dimens.unitHeight * 5.5F, parentHeight);
        }

        @Override
        public final void layoutContent(float x, float y, float width, float height) {
            // The header column stacks name, protocol and a two-cell row for SoF and offset; the
            // port form fills the middle and Apply trails at the end.
            Frame root = new Frame(Dimens.unit);
            Container column1 = new LinearContainer(Container.START, Dimens.unit);
            column1.weight = 1;

            Frame nameCell = new Frame(0.0F);
            nameCell.setLabel(nameLabel);
            nameCell.content = nameField;
            column1.add(nameCell);

            Frame protocolCell = new Frame(0.0F);
            protocolCell.setLabel(protocolLabel);
            protocolCell.content = protocolSelector;
            column1.add(protocolCell);
            GridContainer controlsRow = new GridContainer(1);
            Frame col1 = new Frame(0.0F);
            col1.setLabel(sofLabel);
            col1.content = sofSelector;
            controlsRow.add(col1.build(), 1.0F);
            Frame offsetCell = new Frame(0.0F);
            offsetCell.setLabel(channelOffsetLabel);
            offsetCell.content = layerOffsetSelector;
            controlsRow.add(offsetCell.build(), 1.0F);
            column1.add(controlsRow.build());
            root.setHeader(column1.build());
            root.content = deviceForm;
            root.setTrailing(new Padding(applyButton).build());
            root.layout(x, y, width, height);
        }

        @Override
        public final void onClick(int id) {
            // Checks run in order: a name that is not blank, then an input port and then an output
            // port not owned by another device. Whitespace such as "   " trims to empty and is
            // rejected. The reference comparison lets a device keep its own ports.
            if (nameValue.get().trim().isEmpty()) {
                Toast.show(screen, "Name can't be empty", 0);
                return;
            }
            String input = deviceForm.selectedInputName();
            if (input != null) {
                DeviceContext owner = devices.find(input);
                if (owner != null && owner != device) {
                    Toast.show(screen, "Input already in use by another device", 0);
                    return;
                }
            }

            String output = deviceForm.selectedOutputName();
            if (output != null) {
                DeviceContext owner = devices.find(output);
                if (owner != null && owner != device) {
                    Toast.show(screen, "Output already in use by another device", 0);
                    return;
                }
            }
            if (device == null) {
                // The device is created only after every check passes, so a failed Apply adds
                // nothing to the registry.
                device = devices.createDevice();
            }
            device.setChannel(channelOffsetValue.get());
            device.sofSource = sofValue.get();
            String name = nameValue.get();
            // The owner is notified only when the name really changes.
            if (!device.name.equals(name)) {
                device.name = name;
                device.owner.onDeviceChanged(device);
            }
            MidiDeviceNode form = deviceForm;
            String inputName = form.selectedInputName();
            String outputName = form.selectedOutputName();
            // A port with no selection leaves the device's current port as it is.
            if (inputName != null) {
                device.setInput(inputName);
            }
            if (outputName != null) {
                device.setOutput(outputName);
            }
            device.setPortOptions(form.inputs, form.outputs);
            // The protocol is written last, after the ports, and then the dialog closes.
            device.setProtocol(protocolValue.get(), true);
            dismiss();
        }
    }
}
