/*
 * Adds a model name to the inherited series ID; this field carries no DsonKey tag.
 */
package org.dranevik.ms.api.web.dto.network;

import lorviDex.docs.ApiDoc;

public class StartOfflineModeDto extends StartMixerSearchDto {
    @ApiDoc.Doc(value = "Model which should be started")
    public String model;
}
