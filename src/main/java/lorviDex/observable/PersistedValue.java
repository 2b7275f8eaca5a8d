package lorviDex.observable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * A value kept across runs under a key in the app's preferences; it starts from the stored value,
 * or from the default when none is stored, and every change is written back at once. Without a
 * running app it is kept in memory only.
 */
public class PersistedValue<T> extends Observables<T> {
    /** The preferences file of these values. */
    public static final String STORE = "lorviDex.values";

    private final String key;

    public PersistedValue(T defaultValue, String key) {
        super(defaultValue);
        this.key = key;
        Preferences prefs = store();
        if (prefs != null && prefs.contains(key)) currentValue = read(prefs, defaultValue);
    }

    private static Preferences store() {
        return Gdx.app == null ? null : Gdx.app.getPreferences(STORE);
    }

    @SuppressWarnings("unchecked")
    private T read(Preferences prefs, T defaultValue) {
        if (defaultValue instanceof Integer) return (T) Integer.valueOf(prefs.getInteger(key, (Integer) defaultValue));
        if (defaultValue instanceof Boolean) return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        if (defaultValue instanceof Float) return (T) Float.valueOf(prefs.getFloat(key, (Float) defaultValue));
        if (defaultValue instanceof Long) return (T) Long.valueOf(prefs.getLong(key, (Long) defaultValue));
        return (T) prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    @Override
    public void setValue(T value, Object source) {
        super.setValue(value, source);
        Preferences prefs = store();
        if (prefs == null) return;
        if (value == null) prefs.remove(key);
        else if (value instanceof Integer) prefs.putInteger(key, (Integer) value);
        else if (value instanceof Boolean) prefs.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) prefs.putFloat(key, (Float) value);
        else if (value instanceof Long) prefs.putLong(key, (Long) value);
        else prefs.putString(key, value.toString());
        prefs.flush();
    }
}
