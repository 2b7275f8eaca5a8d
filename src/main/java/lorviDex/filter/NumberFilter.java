package lorviDex.filter;

import lorviDex.textfield.InputFilter;

/**
 * Lets only the digits 0 to 9 be typed.
 */
public final class NumberFilter implements InputFilter {
    @Override
    public boolean accept(char c) {
        return c >= '0' && c <= '9';
    }
}
