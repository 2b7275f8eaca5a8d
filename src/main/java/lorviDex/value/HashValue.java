/*
 * Holds a hash, a kind byte and a value; toString adds the value and its runtime class only when
 * the value is non-null.
 */
package lorviDex.value;

import lorviDex.annotations.Exposed;

public final class HashValue {
    public int hash;
    public byte kind;
    public Object value;

    @Override
    @Exposed
    public final String toString() {
        return value != null ? new StringBuilder("Hash: ").append(hash).append(", value: ").append(value.toString()).append(" (type: ").append(value.getClass().toString()).append(")").toString() : new StringBuilder("Hash: ").append(hash).toString();
    }
}
