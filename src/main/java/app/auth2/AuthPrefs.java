/*
 * Keeps auth settings in one named SharedPreferences file: a hint flag that reads true until
 * written, a stored flag that can be absent, and a stored time. Each setter opens its own editor
 * and commits with apply(), which updates memory at once and writes to disk in the background.
 */
package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;


import app.storage2.SettingsStore;

public final class AuthPrefs implements SettingsStore {
    public final SharedPreferences prefs;

    public AuthPrefs(Context context) {
        this.prefs = context.getSharedPreferences("inv.feature.auth.pref.api.CommonSharedPreferences", 0);
    }

    @Override
    public final boolean getHintFlag() {
        return this.prefs.getBoolean("biometric_icon_enabled", true);
    }

    @Override
    public final void setHintFlag(boolean enabled) {
        this.prefs.edit().putBoolean("biometric_icon_enabled", enabled).apply();
    }

    @Override
    public final Boolean getStoredFlag() {
        SharedPreferences sharedPreferences = this.prefs;
        // contains() tells a never-written key, reported as null, apart from a stored false.
        if (sharedPreferences.contains("is_biometric_allowed")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("is_biometric_allowed", false));
        }
        return null;
    }

    @Override
    public final long getStoredTime() {
        // Returns 0 while no time has been written.
        return this.prefs.getLong("last_successful_token_time", 0L);
    }

    @Override
    public final void setStoredFlag(Boolean value) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        // putBoolean returns its editor, so removal happens only for null, which makes
        // getStoredFlag report null again.
        if (value == null || editorEdit.putBoolean("is_biometric_allowed", value.booleanValue()) == null) {
            editorEdit.remove("is_biometric_allowed");
        }
        editorEdit.apply();
    }

    @Override
    public final void setStoredTime(long time) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putLong("last_successful_token_time", time);
        editorEdit.apply();
    }
}
