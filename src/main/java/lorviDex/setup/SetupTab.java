package lorviDex.setup;

/**
 * A tab of the WING's setup page: the activity it opens, its label and the key of its settings.
 */
public class SetupTab extends SetupEntry {

    public SetupTab(int id, String label, String key) {
        super(id, label, key);
    }
}
