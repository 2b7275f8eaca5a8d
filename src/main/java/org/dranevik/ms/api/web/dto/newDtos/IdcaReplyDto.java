/*
 * Pairs an index with a list of member SampleLocations. The nested ListDto gathers several such
 * replies, and every list starts empty.
 */
package org.dranevik.ms.api.web.dto.newDtos;

import lorviDex.project.SampleLocation;

import java.util.ArrayList;
import java.util.List;

public class IdcaReplyDto {
    public int index;
    public List<SampleLocation> members = new ArrayList<>();

    public static final class ListDto {
        public List<IdcaReplyDto> replies = new ArrayList<>();
    }
}
