/*
 * Contract to save settings and read back a stored version number.
 */
package renmero.settings;

import app.network.tls2.RenmeRoSettings;

public interface TlsSettingsStore {

    long getVersion();

    void saveSettings(RenmeRoSettings settings);
}
