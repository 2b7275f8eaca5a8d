/*
 * Wraps a single integer ID in its own object.
 */
package org.dranevik.ms.api.web.dto.newDtos;

public class IdDto {
    public int id;
}
