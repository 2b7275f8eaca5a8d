package lorviDex.mixers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import org.junit.jupiter.api.Test;

class OfflineModelsTest {

    private static DataSource<?> loadOffline(int modelId, String modelName) {
        MixerModel model = AbstractMixerModel.createBrandList().findModel(modelId);
        DataSource<?> source = model.findLatestFirmware(modelName).createInput();
        source.load(new ChannelContext(false));
        return source;
    }

    @Test
    void gldBuildsTheStripsOfItsLayout() {
        DataSource<?> gld = loadOffline(4, "GLD");
        assertEquals(92, gld.strips.length);
        assertEquals("StGrp 2", gld.strips[65].toString());
    }

    @Test
    void dliveBuildsItsInputsFxReturnsAndDcas() {
        DataSource<?> dlive = loadOffline(11, "dLive");
        assertEquals(168, dlive.strips.length);
        assertEquals("DCA 1", dlive.strips[144].toString());
    }
}
