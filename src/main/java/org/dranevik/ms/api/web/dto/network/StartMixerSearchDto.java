/*
 * Holds one mixer series ID, which stays 0 unless assigned.
 */
package org.dranevik.ms.api.web.dto.network;

import lorviDex.docs.ApiDoc;
import lorviDex.dson.DsonKey;

public class StartMixerSearchDto {
    @DsonKey
    @ApiDoc.Doc(value = "Mixer series ID which should be started")
    public int consoleId = 0;
}
