/*
 * Adds an IP address string to the inherited console ID and mix target.
 */
package org.dranevik.ms.api.web.dto.network;

import lorviDex.dson.DsonKey;

public class ConsoleConnectDto extends BaseConsoleStartDto {
    @DsonKey
    public String ip;
}
