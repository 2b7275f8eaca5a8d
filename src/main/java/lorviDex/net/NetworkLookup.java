package lorviDex.net;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the local IPv4 network interfaces, and converts IPv4 addresses between bytes, ints and
 * dotted text.
 */
public final class NetworkLookup {
    private NetworkLookup() {
    }

    /**
     * The interface named nic, or the primary interface when nic is null or empty. Null when no
     * such interface is up with an IPv4 address.
     */
    public static InterfaceInfo find(String nic) throws SocketException {
        List<InterfaceInfo> all = list(false);
        if (nic == null || nic.isEmpty()) {
            return primary(all);
        }
        for (InterfaceInfo info : all) {
            if (nic.equals(info.name)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Every IPv4 address of every interface that is up, in the order the system reports them.
     */
    public static List<InterfaceInfo> list(boolean withoutLoopback) throws SocketException {
        List<InterfaceInfo> result = new ArrayList<>();
        List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        for (NetworkInterface ni : interfaces) {
            if (!ni.isUp() || (withoutLoopback && ni.isLoopback())) {
                continue;
            }
            byte[] mac = ni.getHardwareAddress();
            for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                if (ia.getAddress() instanceof Inet4Address) {
                    result.add(new InterfaceInfo(ni, ia.getAddress(), ia.getNetworkPrefixLength(),
                            ia.getBroadcast(), mac));
                }
            }
        }
        return result;
    }

    /**
     * True for the interface that find uses when no interface is configured.
     */
    public static boolean isPrimary(InterfaceInfo info) {
        try {
            InterfaceInfo primary = primary(list(false));
            return primary != null && primary.name.equals(info.name)
                    && primary.localAddress.equals(info.localAddress);
        } catch (SocketException e) {
            return false;
        }
    }

    // The first non-loopback interface; the loopback interface only when there is no other.
    private static InterfaceInfo primary(List<InterfaceInfo> all) throws SocketException {
        InterfaceInfo loopback = null;
        for (InterfaceInfo info : all) {
            if (!info.networkInterface.isLoopback()) {
                return info;
            }
            if (loopback == null) {
                loopback = info;
            }
        }
        return loopback;
    }

    public static int toIpInt(byte[] address) {
        int value = 0;
        for (int i = 0; i < 4 && i < address.length; i++) {
            value = (value << 8) | (address[i] & 0xFF);
        }
        return value;
    }

    public static byte[] toIpBytes(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static String toIpString(int value) {
        return (value >>> 24) + "." + ((value >>> 16) & 0xFF) + "." + ((value >>> 8) & 0xFF) + "." + (value & 0xFF);
    }
}
