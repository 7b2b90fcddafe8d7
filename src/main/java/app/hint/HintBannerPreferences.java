/*
 * Keeps whether the hint banner should show as one boolean in a private SharedPreferences file;
 * the banner counts as visible until hideHintBanner stores false.
 */
package app.hint;

import android.content.Context;
import android.content.SharedPreferences;


public final class HintBannerPreferences implements HintBannerStorage {
    private static final String LIST_SHOW_HINT_BANNER = "bpif_list_show_hint_banner";
    private static final String PREFERENCES_NAME = "bpif";
    public final SharedPreferences preferences;

    public HintBannerPreferences(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, 0);
    }

    @Override
    public boolean isHintBannerVisible() {
        return this.preferences.getBoolean(LIST_SHOW_HINT_BANNER, true);
    }

    @Override
    public void hideHintBanner() {
        // apply updates memory at once and writes to disk in the background.
        this.preferences.edit().putBoolean(LIST_SHOW_HINT_BANNER, false).apply();
    }
}
