package lorviDex.options;

/**
 * Marks a text value that is shown hidden while edited, such as a password.
 */
public final class MaskedOption implements Option {
    @Override
    public String getName() {
        return "masked";
    }
}
