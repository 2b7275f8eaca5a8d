/*
 * Holds a SampleLocation member list that starts empty rather than null.
 */
package org.dranevik.ms.api.web.dto.newDtos;

import lorviDex.project.SampleLocation;

import java.util.ArrayList;
import java.util.List;

public class ModifyIdcaDto {
    public List<SampleLocation> members = new ArrayList<>();
}
