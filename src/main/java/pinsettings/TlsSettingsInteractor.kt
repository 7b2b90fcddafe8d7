package pinsettings

/**
 * Hears how each update of the TLS settings ended.
 */
interface TlsSettingsInteractor {
    /**
     * The update from [jwtUrl] (null when no URL was known) failed.
     */
    fun updateError(jwtUrl: String?)

    /**
     * The settings of [version] were loaded from [jwtUrl] and saved.
     */
    fun updateSuccess(version: Long, jwtUrl: String)
}
