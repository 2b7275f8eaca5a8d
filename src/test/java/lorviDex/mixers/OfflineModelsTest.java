package lorviDex.mixers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import lorviDex.binding.Binding;
import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.modules.Module;
import lorviDex.send2.SendItem;
import org.junit.jupiter.api.Test;

/** Offline loads of the catalogue's families: the strips a model builds, as the program opens it. */
class OfflineModelsTest {

    static DataSource<?> load(int modelId, String name) {
        DataSource<?> source = AbstractMixerModel.createBrandList().findModel(modelId).findLatestFirmware(name).createInput();
        source.load(new ChannelContext(false));
        return source;
    }

    @Test
    void uiBuildsEachStripOnce() {
        DataSource<?> ui = load(12, "Ui24");
        assertEquals(62, ui.strips.length);
        assertEquals("Main L", ui.strips[60].toString());
        assertEquals("Main R", ui.strips[61].toString());
    }

    @Test
    void wingBuildsItsChannelModules() {
        DataSource<?> wing = load(6, "Wing Rack");
        assertEquals(84, wing.strips.length);
        assertEquals("Bus 1", wing.strips[48].toString());
    }

    @Test
    void quTakesTheLayoutOfItsModel() {
        DataSource<?> qu = load(1, "Qu24");
        assertEquals(51, qu.strips.length);
        assertEquals("StGrp 1", qu.strips[38].toString());
    }

    @Test
    void siInputsSendToTheMixesAndFxSends() {
        DataSource<?> si = load(3, "Si Expression");
        SendItem[] sends = si.strips[0].main.sends;
        assertEquals(18, sends.length);
        assertEquals(-1, sends[14].busIndex);
        assertEquals("126/1", sends[14].levelAutomation.getAddress());
    }

    @Test
    void gldBuildsTheStripsOfItsLayout() {
        DataSource<?> gld = load(4, "GLD");
        assertEquals(92, gld.strips.length);
        assertEquals("StGrp 2", gld.strips[65].toString());
    }

    @Test
    void dliveBuildsItsInputsFxReturnsAndDcas() {
        DataSource<?> dlive = load(11, "dLive");
        assertEquals(168, dlive.strips.length);
        assertEquals("DCA 1", dlive.strips[144].toString());
        // The dLive strip builders give an input its compressor and expander pages.
        assertNotNull(dlive.strips[0].dynamics);
        assertNotNull(dlive.strips[0].gate);
    }

    @Test
    void oscConsolesBuildTheirStripsUnderTheirAddresses() {
        DataSource<?> console = load(0, "X32");
        assertEquals(80, console.strips.length);
        assertEquals("Main LR", console.strips[70].toString());
        assertEquals("/ch/32/mix/fader", console.strips[31].main.fader.getAddress());
        DataSource<?> mixer = load(2, "XR18");
        assertEquals(36, mixer.strips.length);
        assertEquals("/ch/16/mix/fader", mixer.strips[15].main.fader.getAddress());
        assertEquals("/lr/mix/fader", mixer.strips[31].main.fader.getAddress());
    }

    @Test
    void dmEffectRackNamesEachProgramByItsPosition() {
        DataSource<?> dm = load(14, "DM3");
        assertEquals("EarlyRef", dm.effects.racks[0].getDescriptors()[6].label);
    }

    @Test
    void dmCompressorModeWritesTheTypeNameItReads() {
        DataSource<?> dm = load(14, "DM3");
        Binding<Integer> mode = (Binding<Integer>) ((Module) dm.strips[0].rawDyn).getModeParameter();
        mode.setValue(0, null);
        assertEquals("COMP", mode.getParameter().getValue());
    }
}
