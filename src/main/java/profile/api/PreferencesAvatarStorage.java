/*
 * Stores the avatar URI in the private "profile" shared preferences under one key; getAvatarUri
 * returns null until a value has been set.
 */
package profile.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesAvatarStorage implements AvatarStorage {
    public final SharedPreferences preferences;

    public PreferencesAvatarStorage(Context context) {
        this.preferences = context.getSharedPreferences("profile", 0);
    }

    @Override
    public final String getAvatarUri() {
        return this.preferences.getString("PROFILE_AVATAR_URI", null);
    }

    @Override
    public final void setAvatarUri(String str) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("PROFILE_AVATAR_URI", str);
        // apply writes to disk asynchronously, but the new value is visible to reads right away.
        edit.apply();
    }
}
