/*
 * Describes one channel strip by index, display name and generic numbered name.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.dson.DsonKey;
import lorviDex.strips.ChannelStrip;

public class ChannelDefDto {

    @DsonKey
    public String name;

    @DsonKey
    public String genericName;

    @DsonKey
    public int index;

    /**
     * The index is whatever the caller passes; the name comes from the strip's toString and the
     * generic name from its configured number text.
     */
    public ChannelDefDto(int index, ChannelStrip strip) {
        this.name = strip.toString();
        this.genericName = strip.config.name.getNumberText();
        this.index = index;
    }

}
