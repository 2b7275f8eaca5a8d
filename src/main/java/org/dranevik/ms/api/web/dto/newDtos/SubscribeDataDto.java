/*
 * Holds a path and a format string, which stays "val" unless assigned.
 */
package org.dranevik.ms.api.web.dto.newDtos;

public class SubscribeDataDto {
    public String path;
    public String format = "val";
}
