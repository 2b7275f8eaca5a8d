package lorviDex.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorviDex.binding.Binding;
import lorviDex.channel18.InsertStrip;
import lorviDex.checkbox.CheckboxWidget;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.controls.ActionButton;
import lorviDex.controls.ButtonWidget;
import lorviDex.layout4.FaderItem;
import lorviDex.mixer4.MixAccessPanel;
import lorviDex.model4.HostAdapter;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.settings.MixerEntry;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.windows.Host;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

/** The program's own widget toolkit: layout, buttons and selectors, without a window. */
class ToolkitTest {

    /** The screen manager of a window that is not opened; widgets only keep it. */
    private final ScreenManager screen = new Host(null, 0, null, 0, null, null).getScreenManager();

    /** A tap the way the window hands it on: down and up at a window point. */
    private static void tap(lorviDex.element.Element element, int x, int y) {
        element.touchDown(x, y, 0, 0);
        element.touchUp(x, y, 0, 0);
    }

    /** A button's saved actions load past one that this build does not know. */
    @Test
    void savedActionsAfterAnUnknownOneAreLoaded() throws Exception {
        lorviDex.action.ActionList list = new lorviDex.action.ActionList();
        list.load(new lorviDex.config.ConfigFileWriter().parse(
                "{\"actions\": [{\"key\": \"gone\"}, {\"key\": \"selectLayer\", \"id\": 2}]}"),
                new lorviDex.registry.DefaultActionRegistry(null));
        assertEquals(1, list.size());
        assertEquals("Layer 3", list.get(0).getLabel());
    }

    /** An action with inverted output, driven by a value (a fader or MIDI), switches as its button shows. */
    @Test
    void anInvertedToggleDrivenByAValueReadsAsTheValueAsks() {
        lorviDex.channel5.SelectLayer owner = new lorviDex.channel5.SelectLayer(null);
        owner.setInverted(true);
        lorviDex.binding2.BooleanBinding binding = new lorviDex.binding2.BooleanBinding(owner);
        Parameter<Boolean> stored = Observables.of(Boolean.TRUE);
        binding.bind(stored);
        binding.applyFloat(1f, null);
        assertTrue(binding.isOn());
        assertFalse(stored.getValue());
    }

    @Test
    void rowGivesFixedChildrenTheirSizeAndTheWeightedOneTheRest() {
        ButtonWidget first = new ButtonWidget(screen, "A");
        first.setSize(80, 30);
        ButtonWidget second = new ButtonWidget(screen, "B");
        second.setSize(120, 30);
        ButtonWidget rest = new ButtonWidget(screen, "C");
        rest.setHeight(-1); // fills the height of the row

        Container row = new RowContainer(Container.CENTER, 10);
        row.add(first);
        row.add(rest, 1.0f);
        row.add(second);
        row.setBounds(20, 100, 500, 50);

        // 500 wide: 80 + 120 fixed, two gaps of 10, so the weighted button gets 280.
        assertBounds(first, 20, 110, 80, 30);
        assertBounds(rest, 110, 100, 280, 50);
        assertBounds(second, 400, 110, 120, 30);
    }

    private static void assertBounds(ButtonWidget e, float x, float y, float w, float h) {
        assertEquals(List.of(x, y, w, h), List.of(e.x, e.y, e.width, e.height), "bounds of " + e.getText());
    }

    @Test
    void tapInsideReachesTheClickListenerUnlessTheButtonIsDisabled() {
        List<Integer> clicks = new ArrayList<>();
        ActionButton save = new ActionButton(screen, "Save");
        save.id = 7;
        save.clickListener = clicks::add;
        save.setBounds(50, 20, 100, 40);

        tap(save, 60, 30);
        assertEquals(List.of(7), clicks);

        tap(save, 10, 10); // outside the bounds
        assertEquals(List.of(7), clicks);

        save.setEnabled(false);
        tap(save, 60, 30);
        assertEquals(List.of(7), clicks, "a disabled button ignores the tap");
    }

    /** A list whose button rebuilds it on click (the home screen's brand headers) takes the tap whole. */
    @Test
    void aClickThatRebuildsTheListEndsTheTap() {
        BaseWidget list = new BaseWidget(screen) { };
        list.setBounds(0, 0, 100, 300);
        List<String> clicks = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ButtonWidget row = list.addChild(new ButtonWidget(screen, "Row " + i));
            row.setBounds(0, 40 * i, 100, 40);
            row.clickListener = id -> {
                clicks.add(row.getText());
                list.removeChildren(new ArrayList<>(list.children.subList(1, list.children.size())));
            };
        }
        tap(list, 50, 220);
        assertEquals(List.of("Row 5"), clicks);
        assertEquals(1, list.children.size());
    }

    /** A frame's child set besides its content (the buttons above the output list) is placed with it. */
    @Test
    void aChildSetBesidesTheContentIsPlacedAboveIt() {
        ButtonWidget buttons = new ButtonWidget(screen, "Settings");
        buttons.setSize(80, 30);
        ButtonWidget list = new ButtonWidget(screen, "Outputs");
        list.setHeight(-1);
        Frame area = new Frame(0);
        area.content = list;
        area.setChild(buttons);
        area.setBounds(0, 0, 200, 300);
        assertBounds(buttons, 0, 0, 200, 30);
        assertBounds(list, 0, 30, 200, 270);
    }

    @Test
    void selectorShowsTheChosenOptionAndWritesThePickedOne() {
        Parameter<Integer> division = Observables.of(500, new ChoiceParam("Factor", new Choice[] {
            new Choice("1", 0, 250), new Choice("1/2", 1, 500), new Choice("1/4", 2, 1000)}));
        int[] pickerOpenedAt = {-1};
        SimpleSelector selector = new SimpleSelector(screen, "Factor") {
            @Override
            public void openPicker(int index) {
                // Stands in for the list picker: it was opened at the shown entry, the user picks "1/4".
                pickerOpenedAt[0] = index;
                commitSelection(2);
            }
        };
        selector.bind(division);
        selector.setBounds(0, 0, 200, 40);
        assertEquals("1/2", selector.getValueLabel().getText());

        tap(selector, 100, 20);
        assertEquals(1, pickerOpenedAt[0]);
        assertEquals(1000, division.get());
        assertEquals("1/4", selector.getValueLabel().getText());

        division.set(250, this);
        assertEquals("1", selector.getValueLabel().getText());
    }

    @Test
    void checkBoxShowsTheSettingItIsBoundToAndFlipsIt() {
        boolean[] setting = {true};
        CheckboxWidget box = new CheckboxWidget(screen, "Reconnect automatically");
        box.bindState(new Binding<>(() -> setting[0], v -> setting[0] = v));
        box.setBounds(0, 0, 300, 40);
        assertTrue(box.isChecked(), "the box shows the stored value");

        tap(box, 150, 20);
        assertFalse(setting[0]);
        assertFalse(box.isChecked());
        tap(box, 150, 20);
        assertTrue(setting[0]);
        assertTrue(box.isChecked(), "a tap that sets the value shows the tick");
    }

    @Test
    void mixPermissionsButtonNamesTheAllowedMixes() {
        MixAccessPanel panel = new MixAccessPanel(screen);
        MixerEntry entry = new MixerEntry();
        panel.setMixState(entry, HostAdapter.create(4), null);
        assertEquals("No restrictions", panel.noRestrictionsOption.getText());

        entry.mixAccessIds.addAll(List.of(0, 21));
        panel.setMixState(entry, HostAdapter.create(4), null);
        assertEquals("Mix 1, Stereo Mix 1", panel.noRestrictionsOption.getText());
    }

    @Test
    void anInsertStripKeepsItsHeightInUnitsAtAnyScale() {
        float scale = Dimens.scale;
        Dimens.setScale(2f);
        try {
            FaderItem item = new FaderItem("ins0");
            new InsertStrip.InsertType(0).newModule(item);
            assertEquals(50f, item.height);
        } finally {
            Dimens.setScale(scale);
        }
    }
}
