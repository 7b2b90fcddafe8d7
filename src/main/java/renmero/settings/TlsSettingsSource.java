package renmero.settings;

import app.events4.ListenerRegistry;
import tlsconfig.TlsSettings;

import kotlin.coroutines.Continuation;

public interface TlsSettingsSource extends ListenerRegistry {

    /**
     * Suspend-style method. It either returns the settings or suspends and later resumes the
     * continuation with them.
     */
    Object loadSettings(String version, Continuation<? super TlsSettings> continuation);
}
