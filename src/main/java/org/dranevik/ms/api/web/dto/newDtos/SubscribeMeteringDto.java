/*
 * Holds an ID, an interval, a binary flag and a channel index list that starts empty.
 */
package org.dranevik.ms.api.web.dto.newDtos;

import java.util.ArrayList;
import java.util.List;

public class SubscribeMeteringDto {
    public int id;
    public int interval;
    public boolean binary;
    public List<Integer> channelIndices = new ArrayList<>();
}
