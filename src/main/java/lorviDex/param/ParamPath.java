/*
 * Holds a three-part slash path that can be parsed from text and turned back into text.
 */
package lorviDex.param;

import lorviDex.config.ConfigException;

public final class ParamPath {
    public String first;
    public String second;
    public String third;

    public ParamPath(String a, String b, String c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }

    public ParamPath(String s) throws ConfigException {
        if (s == null) throw new ConfigException();
        // Two segments get an empty third, so "a/b" reads back as "a/b/". split drops trailing
        // empty strings, so "a/b/" also gives two parts, and any other count of segments throws.
        String[] parts = s.split("/");
        if (parts.length == 2) {
            this.first = parts[0];
            this.second = parts[1];
            this.third = "";
        } else if (parts.length == 3) {
            this.first = parts[0];
            this.second = parts[1];
            this.third = parts[2];
        } else {
            throw new ConfigException("Must be 3 segments");
        }
    }

    public final String toPath() {
        return this.first + "/" + this.second + "/" + this.third;
    }
}
