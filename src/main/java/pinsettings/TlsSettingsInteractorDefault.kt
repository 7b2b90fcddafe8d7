/*
 * Logs each TLS settings update's outcome under one tag: errors at error level, successes at info
 * level.
 */
package pinsettings

import logging.Logger2

/**
 * Writes each update's outcome to the log.
 */
class TlsSettingsInteractorDefault : TlsSettingsInteractor {

    override fun updateError(jwtUrl: String?) {
        // The tag is set again before each message.
        Logger2.root.setTag(TAG)
        // A null jwtUrl is logged as the text "null".
        Logger2.root.error("TLS settings update failed: %s", jwtUrl.toString())
    }

    override fun updateSuccess(version: Long, jwtUrl: String) {
        Logger2.root.setTag(TAG)
        Logger2.root.info("TLS settings %d loaded from %s", version, jwtUrl)
    }

    private companion object {
        const val TAG = "TlsSettingsUpdate"
    }
}
