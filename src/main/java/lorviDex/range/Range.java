package lorviDex.range;

import java.util.Arrays;

/**
 * A firmware version, or a supported firmware line given by its leading version components. As a
 * line, a range matches every version that starts with its components: {1, 4} matches 1.4 and
 * 1.4.7, but not 1.5.
 */
public final class Range {
    private final int[] parts;

    public Range(int... parts) {
        this.parts = parts.clone();
    }

    public int[] getParts() {
        return parts.clone();
    }

    /**
     * 0 when the version lies on this line, 1 when it is newer, -1 when it is older. Components the
     * version lacks count as 0.
     */
    public int compareVersion(Range version) {
        for (int i = 0; i < parts.length; i++) {
            int v = version.part(i);
            if (v > parts[i]) {
                return 1;
            }
            if (v < parts[i]) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * How far the version lies from this line, component by component: one entry per version
     * component, 0 where they agree or where this line has no component.
     */
    public int[] versionParts(Range version) {
        int[] distance = new int[version.parts.length];
        for (int i = 0; i < distance.length && i < parts.length; i++) {
            distance[i] = Math.abs(version.parts[i] - parts[i]);
        }
        return distance;
    }

    private int part(int index) {
        return index < parts.length ? parts[index] : 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Range && Arrays.equals(parts, ((Range) o).parts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
