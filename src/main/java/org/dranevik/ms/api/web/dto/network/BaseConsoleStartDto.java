/*
 * Holds a mixer series ID and a mix target; the target stays -1 unless assigned, which means no
 * permission restriction.
 */
package org.dranevik.ms.api.web.dto.network;

import lorviDex.docs.ApiDoc;
import lorviDex.dson.DsonKey;

public class BaseConsoleStartDto {
    @DsonKey
    @ApiDoc.Doc(value = "ID of the mixer series")
    public long consoleId;

    @DsonKey
    @ApiDoc.Doc(value = "Mix target which should be accessible. When -1 is used, no permission restrictions are set.")
    public int mixTarget = -1;
}
