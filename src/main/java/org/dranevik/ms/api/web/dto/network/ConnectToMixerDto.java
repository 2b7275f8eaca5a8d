/*
 * Pairs an IP address string with an integer console ID, both tagged with DsonKey.
 */
package org.dranevik.ms.api.web.dto.network;

import lorviDex.dson.DsonKey;

public class ConnectToMixerDto {
    @DsonKey
    public String ip;

    @DsonKey
    public int consoleId;
}
