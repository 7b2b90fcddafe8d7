package renmero.settings;

import tlsconfig.TlsSettings;

public interface TlsSettingsStore {

    /**
     * The shared-preferences implementation returns -1 when nothing has been saved yet.
     */
    long getVersion();

    void saveSettings(TlsSettings settings);
}
