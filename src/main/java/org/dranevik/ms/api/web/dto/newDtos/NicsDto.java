/*
 * Turns each network interface info into an entry holding its names, dotted address and mask text,
 * and two primary flags. The shared settings are read to mark the interface chosen as an override.
 */
package org.dranevik.ms.api.web.dto.newDtos;

import lorviDex.net.NetworkLookup;
import lorviDex.net.InterfaceInfo;
import lorviDex.dson.DsonKey;
import lorviDex.settings.GlobalSettings;

import java.util.ArrayList;
import java.util.List;

public class NicsDto {
    @DsonKey
    public List<NicDto> interfaces = new ArrayList<>();

    public NicsDto(List<InterfaceInfo> nics, GlobalSettings settings) {
        for (InterfaceInfo nic : nics) {
            interfaces.add(new NicDto(nic, settings));
        }
    }

    public static class NicDto {
        public String name;
        public String displayName;
        public String ipAddress;
        public String subnetMask;
        public boolean isPrimary;
        public boolean overridePrimary;

        public NicDto(InterfaceInfo nic, GlobalSettings settings) {
            name = nic.name;
            displayName = nic.displayName;
            // Address and mask both go through toIpInt and then back through toIpString, so they
            // end up in the same text form.
            ipAddress = NetworkLookup.toIpString(NetworkLookup.toIpInt(nic.address));
            subnetMask = NetworkLookup.toIpString(NetworkLookup.toIpInt(nic.netmask));
            isPrimary = NetworkLookup.isPrimary(nic);
            // This flag is true only for the interface whose name equals settings.nic, and a null
            // setting matches none.
            overridePrimary = nic.name.equals(settings.nic);
        }
    }
}
