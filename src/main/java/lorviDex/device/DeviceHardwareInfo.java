package lorviDex.device;

import lorviDex.hardware.HardwareIdException;
import lorviDex.hardware.HardwareInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The hardware id of this computer: a SHA-256 digest over the hardware addresses of its network
 * interfaces (loopback and virtual ones left out), in sorted order, as hex text.
 */
public final class DeviceHardwareInfo implements HardwareInfo {
    private String hardwareId;

    @Override
    public synchronized String getHardwareId() throws HardwareIdException {
        if (this.hardwareId == null) {
            this.hardwareId = compute();
        }
        return this.hardwareId;
    }

    private static String compute() throws HardwareIdException {
        final List<String> addresses = new ArrayList<>();
        try {
            final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                final NetworkInterface ni = interfaces.nextElement();
                if (ni.isLoopback() || ni.isVirtual()) {
                    continue;
                }
                final byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                final StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02x", b & 0xFF));
                }
                addresses.add(sb.toString());
            }
        } catch (SocketException e) {
            throw new HardwareIdException("Could not list the network interfaces", e);
        }
        if (addresses.isEmpty()) {
            throw new HardwareIdException("No network interface with a hardware address");
        }
        Collections.sort(addresses);
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(String.join(",", addresses).getBytes(StandardCharsets.US_ASCII));
            final StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new HardwareIdException("SHA-256 is not available", e);
        }
    }
}
