/*
 * Kotlin property delegate that stores a single string under a fixed key in SharedPreferences,
 * reading and writing it on every access.
 */
package app.prefs.delegate;

import android.content.SharedPreferences;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class SharedPreferenceDelegate implements ReadWriteProperty<Object, String> {
    public final SharedPreferences preferences;
    public final String key;

    public SharedPreferenceDelegate(SharedPreferences pref, String key) {
        this.preferences = pref;
        this.key = key;
    }

    @Override
    public String getValue(Object ref, KProperty<?> property) {
        // Returns null when the key has never been written or was removed.
        return this.preferences.getString(key, null);
    }

    @Override
    public void setValue(Object ref, KProperty<?> property, String value) {
        String stringValue = (String) value;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, stringValue);
        // apply() updates the in-memory values at once and writes to disk asynchronously, without
        // reporting failure.
        editor.apply();
    }
}
