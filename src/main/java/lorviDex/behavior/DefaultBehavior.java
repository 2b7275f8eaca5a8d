package lorviDex.behavior;

import lorviDex.textfield.InputFilter;

/**
 * Lets every printable character be typed, as a plain text field does.
 */
public final class DefaultBehavior implements InputFilter {
    @Override
    public boolean accept(char c) {
        return !Character.isISOControl(c);
    }
}
