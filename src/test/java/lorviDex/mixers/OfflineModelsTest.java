package lorviDex.mixers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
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
}
