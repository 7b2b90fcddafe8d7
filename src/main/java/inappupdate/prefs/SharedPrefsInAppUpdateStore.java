/*
 * Persists the three in-app update values in one private SharedPreferences file, one key per
 * value. Getters return 0, null or 0L for a key that was never written. Each setter opens its own
 * editor and saves with apply, so a read in the same process right after a set sees the new value
 * while the disk write finishes later.
 */
package inappupdate.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.Nullable;

/**
 *  Data store for in-app update, based on SharedPreferences.
 */

public final class SharedPrefsInAppUpdateStore implements InAppUpdateStore {
    public final SharedPreferences preferences;

    public SharedPrefsInAppUpdateStore(Context context) {
        // MODE_PRIVATE limits the file to this app. Every instance built from any Context of the
        // app reads and writes the same file.
        preferences = context.getSharedPreferences(
                "InAppUpdateConfigPref",
                Context.MODE_PRIVATE
        );
    }

    @Override
    public int getPrevVersionCode() {
        return preferences.getInt(
                "PREV_VERSION_CODE",
                0
        );
    }

    @Nullable
    @Override
    public String getLastSuggestedVersion() {
        // The null default matches the @Nullable contract of the interface.
        return preferences.getString(
                "LAST_SUGGEST_UPDATE_VERSION",
                null
        );
    }

    @Override
    public long getLastTimeInfo() {
        return preferences.getLong(
                "LAST_TIME_INFO",
                0L
        );
    }

    @Override
    public void setPrevVersionCode(int version) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(
                "PREV_VERSION_CODE",
                version
        );
        // apply does not report failure, and the setter returns before the value reaches disk.
        editor.apply();
    }

    @Override
    public void setLastSuggestedVersion(String version) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(
                "LAST_SUGGEST_UPDATE_VERSION",
                version
        );
        editor.apply();
    }

    @Override
    public void setLastTimeInfo(long time) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(
                "LAST_TIME_INFO",
                time
        );
        editor.apply();
    }
}
