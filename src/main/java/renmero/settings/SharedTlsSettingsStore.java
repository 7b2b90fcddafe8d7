/*
 * Persists settings in private SharedPreferences: saveSettings logs the settings under this
 * class's tag, then writes only their version, which getVersion reads back.
 */
package renmero.settings;

import android.content.Context;
import android.content.SharedPreferences;
import logging.Logger2;
import app.network.tls2.RenmeRoSettings;

public final class SharedTlsSettingsStore implements TlsSettingsStore {

    public final SharedPreferences preferences;
    public SharedTlsSettingsStore(Context context) {
        preferences = context.getSharedPreferences("inv.netcore.RenmeRoPreferences", Context.MODE_PRIVATE);
    }

    @Override
    public void saveSettings(RenmeRoSettings settings) {
        Logger2.Broadcaster logger = Logger2.root;
        String simpleName = SharedTlsSettingsStore.class.getSimpleName();
        logger.setTag(simpleName);
        StringBuilder sb = new StringBuilder("saveSettings: ");
        sb.append(settings);
        logger.debug(sb.toString());
        saveVersion(settings.getVersion());
    }

    @Override
    public long getVersion() {
        // Returns -1 when no version has been saved yet.
        return preferences.getLong("VERSION", -1);
    }

    // Only the settings version is persisted.
    private void saveVersion(long version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("VERSION", version);
        // apply commits to memory at once and writes to disk in the background, so getVersion sees
        // the new value immediately.
        editor.apply();
    }

}
