package lorviDex.mixers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Endpoint;
import lorviDex.si.SiFormat;
import lorviDex.sqmixer.SqPlugin;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class CatalogueTest {

    @Test
    void brandListHoldsEachFamilyAndFindsModelsById() {
        BrandList list = AbstractMixerModel.createBrandList();
        Set<Integer> ids = new HashSet<>();
        for (MixerBrand brand : list.brands) {
            for (AbstractMixerModel model : brand.models) {
                assertTrue(ids.add(model.getId()), "id used twice: " + model.getId());
                assertEquals(brand.id, model.getBrand().id);
            }
        }
        assertInstanceOf(SqPlugin.class, list.findModel(5));
        assertInstanceOf(SiFormat.class, list.findModel(3));
        assertNull(list.findModel(99));
    }

    @Test
    void firmwareOutsideTheModelsRangesIsRefused() {
        SqPlugin sq = (SqPlugin) AbstractMixerModel.createBrandList().findModel(5);
        assertThrows(FirmwareTooOldException.class, () -> sq.findFirmwareUpdate(new Endpoint("SQ-5", "1.3.0", null, null)));
        FirmwareTooNewException tooNew = assertThrows(FirmwareTooNewException.class,
                () -> sq.findFirmwareUpdate(new Endpoint("SQ-5", "1.9.0", null, null)));
        assertEquals("SqVariant7", tooNew.firmware.getClass().getSimpleName());
        SiFormat si = (SiFormat) AbstractMixerModel.createBrandList().findModel(3);
        assertThrows(ModelNotSupportedException.class, () -> si.findFirmwareUpdate(new Endpoint("Si Compact 99", "1.0", null, null)));
    }

    @Test
    void offlineModelBuildsItsStrips() {
        MixerModel si = AbstractMixerModel.createBrandList().findModel(3);
        DataSource<?> source = si.findLatestFirmware("Si Compact 24").createInput();
        source.load(new ChannelContext(false));
        assertEquals(56, source.strips.length);
        assertEquals("CH 1", source.strips[0].toString());
    }

    @Test
    void siPerformerHasAStripInEveryPlaceOfItsLayout() {
        MixerModel si = AbstractMixerModel.createBrandList().findModel(3);
        DataSource<?> source = si.findLatestFirmware("Si Performer").createInput();
        source.load(new ChannelContext(false));
        assertEquals(source.mixer.getTotalWidth(), source.strips.length);
        assertFalse(Arrays.asList(source.strips).contains(null));
    }
}
